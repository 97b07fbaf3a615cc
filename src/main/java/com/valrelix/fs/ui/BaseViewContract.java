/*
 * Marker view contract that adds nothing to the inherited AppSingleton.ValueProvider methods.
 */
package com.valrelix.fs.ui;

import com.garravio.base.ui.base.AppSingleton;

public interface BaseViewContract extends AppSingleton.ValueProvider {
}
