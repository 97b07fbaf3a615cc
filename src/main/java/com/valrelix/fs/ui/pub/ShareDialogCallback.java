package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * Provides an app-wide value and reacts when the share dialog is confirmed.
 */
public interface ShareDialogCallback extends AppSingleton.ValueProvider {
    void onConfirm();
}
