package com.valrelix.fs.ui.yuesao;

import unnamed.Action1;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a one-argument function to an Action1; the function's return value is discarded.
 */
final class ActionSubscriber<T> implements Action1<T> {
    private final Function1<? super T, ? extends Object> source;

    ActionSubscriber(Function1<? super T, ? extends Object> source) {
        this.source = source;
    }

    @Override
    public final void call(T objects) {
        // The call fails if the function returns null.
        Intrinsics.a(this.source.invoke(objects), "invoke(...)");
    }
}
