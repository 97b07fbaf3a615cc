/*
 * A dialog key listener that cancels the dialog on the back key and reports that key as handled.
 * Every other key returns false, so the dialog handles it as usual.
 */
package com.garravio.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyCancelListener implements DialogInterface.OnKeyListener {
    public static final KeyCancelListener INSTANCE = new KeyCancelListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z;
        if (KeyEvent.KEYCODE_BACK == i) {
            dialogInterface.cancel();
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
