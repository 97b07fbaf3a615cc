package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import unnamed.ApiResponse;

/**
 * No-op success callback for the un-favorite request in toggleFavorite: every emitted ApiResponse
 * is cast and discarded.
 */
final class NoOpFavoriteRemoveConsumer<T> implements Action1 {
    public static final NoOpFavoriteRemoveConsumer INSTANCE = new NoOpFavoriteRemoveConsumer<>();

    NoOpFavoriteRemoveConsumer() {
    }

    @Override
    public void call(Object o) {
        handleResult((ApiResponse) o);
    }

    public final void handleResult(ApiResponse apiResponse) {
    }
}
