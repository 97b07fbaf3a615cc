package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Function1 as an Action1: each call invokes the function with the value and rejects a
 * null return by throwing.
 */
final class PayYuYingActionAdapter implements Action1 {
    private final Function1 action;

    PayYuYingActionAdapter(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
