package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to an RxJava Action1: call invokes the wrapped function and throws if
 * the function returns null.
 */
final class FunctionAction implements Action1 {
    private final Function1 action;

    FunctionAction(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
