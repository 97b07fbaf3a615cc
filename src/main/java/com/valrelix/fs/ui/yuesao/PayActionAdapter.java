package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin Function1 act as an RxJava Action1: call forwards the value and throws when the
 * function returns null.
 */
final class PayActionAdapter implements Action1 {
    private final Function1 action;

    PayActionAdapter(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
