package com.garravio.util;

import android.content.DialogInterface;

import unnamed.akg;
import unnamed.aks;

/**
 * Adapts a two-argument callback to a dialog click; the callback's return value is discarded.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final akg listener;

    PositiveClickListener(akg listener) {
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object invoke = this.listener.a(dialogInterface, Integer.valueOf(i));
        aks.a(invoke, "invoke(...)");
    }
}
