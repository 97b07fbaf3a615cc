package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * Provides an app-wide value and reacts when the share menu is confirmed.
 */
public interface ShareMenuCallback extends AppSingleton.ValueProvider {
    void onConfirm();
}
