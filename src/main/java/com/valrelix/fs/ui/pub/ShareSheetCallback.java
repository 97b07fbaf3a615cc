package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * Provides an app-wide value and reacts when the share sheet is confirmed.
 */
public interface ShareSheetCallback extends RecordViewImpl {
    void onConfirm();

    /**
     * A taken record is confirmed as the sheet is.
     */
    @Override
    default void onSubmitSuccess() {
        onConfirm();
    }
}
