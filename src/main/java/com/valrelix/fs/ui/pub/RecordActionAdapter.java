/*
 * Turns a Kotlin Function1 into an RxJava Action1: call invokes the callback with its argument,
 * throws when it returns null, and ignores the returned value.
 */
package com.valrelix.fs.ui.pub;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RecordActionAdapter implements Action1 {
    private final Function1 callback;

    RecordActionAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void call(Object p) {
        Object result = this.callback.invoke(p);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
