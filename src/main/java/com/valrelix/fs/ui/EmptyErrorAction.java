/*
 * Shared no-op error callback for RxJava subscriptions. call casts its argument to Throwable and
 * onError ignores it, so errors are swallowed.
 */
package com.valrelix.fs.ui;

import rx.functions.Action1;

final class EmptyErrorAction<T> implements Action1 {
    public static final EmptyErrorAction INSTANCE;


    static {
        EmptyErrorAction emptyErrorAction = new EmptyErrorAction();
        INSTANCE = emptyErrorAction;
    }

    public final void onError(Throwable th) {
    }

    @Override
    public void call(Object obj) {
        onError((Throwable) obj);
    }
}
