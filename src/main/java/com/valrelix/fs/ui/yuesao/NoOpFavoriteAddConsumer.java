package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import unnamed.ApiResponse;

/**
 * Success callback for the favorite-add request that casts each value to ApiResponse and then
 * ignores it.
 */
final class NoOpFavoriteAddConsumer<T> implements Action1 {
    public static final NoOpFavoriteAddConsumer INSTANCE = new NoOpFavoriteAddConsumer<>();

    NoOpFavoriteAddConsumer() {
    }

    @Override
    public void call(Object o) {
        // A value that is not an ApiResponse throws ClassCastException here.
        handleResult((ApiResponse) o);
    }

    public final void handleResult(ApiResponse apiResponse) {
    }
}
