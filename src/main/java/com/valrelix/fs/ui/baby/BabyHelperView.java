/*
 * View contract for the baby-helper screen. refreshView is called after a phone submission
 * succeeds.
 */
package com.valrelix.fs.ui.baby;

import com.garravio.base.ui.base.AppSingleton;

public interface BabyHelperView extends AppSingleton.ValueProvider {
    void refreshView();
}
