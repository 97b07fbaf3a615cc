/*
 * Adapts a Kotlin one-argument function to an RxJava Action1: call invokes it with each item and
 * discards the result, which must be non-null or Intrinsics throws IllegalStateException.
 */
package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ResultSubscriber<T> implements Action1<T> {
    private final Function1<? super T, ? extends Object> source;

    ResultSubscriber(Function1<? super T, ? extends Object> source) {
        this.source = source;
    }

    @Override
    public final void call(T objects) {
        Intrinsics.checkExpressionValueIsNotNull(this.source.invoke(objects), "invoke(...)");
    }
}
