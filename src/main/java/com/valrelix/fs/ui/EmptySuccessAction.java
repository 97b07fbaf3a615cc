/*
 * Shared no-op success callback. call casts each emitted value to ApiResponse, which throws
 * ClassCastException for any other type, then onSuccess discards it.
 */
package com.valrelix.fs.ui;

import rx.functions.Action1;
import unnamed.ApiResponse;

final class EmptySuccessAction<T> implements Action1 {
    public static final EmptySuccessAction INSTANCE;


    static {
        EmptySuccessAction emptySuccessAction = new EmptySuccessAction();
        INSTANCE = emptySuccessAction;
    }

    public final void onSuccess(ApiResponse apiResponse) {
    }

    @Override
    public void call(Object obj) {
        onSuccess((ApiResponse) obj);
    }
}
