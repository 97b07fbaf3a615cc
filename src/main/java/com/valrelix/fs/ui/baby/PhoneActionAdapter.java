/*
 * Adapts a Kotlin one-argument function to an RxJava Action1. call passes its argument to the
 * function and throws if the function returns null.
 */
package com.valrelix.fs.ui.baby;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PhoneActionAdapter implements Action1 {
    private final Function1 action;

    PhoneActionAdapter(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
