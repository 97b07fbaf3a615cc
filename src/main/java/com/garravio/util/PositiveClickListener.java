/*
 * Adapts a two-argument function into a dialog click listener, passing the dialog and the clicked
 * button's index boxed as an Integer.
 */
package com.garravio.util;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Function2 listener;

    PositiveClickListener(Function2 listener) {
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object invoke = this.listener.invoke(dialogInterface, Integer.valueOf(i));
        // The function must not return null; a null result fails this check and throws.
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
