package com.valrelix.fs.ui.yuesao;

import rx.functions.Action1;
import unnamed.ApiResponse;

/**
 * Success consumer for updateOrderStatus; the response is discarded.
 */
final class NoOpResponseConsumerFavorite<T> implements Action1 {
    public static final NoOpResponseConsumerFavorite INSTANCE = new NoOpResponseConsumerFavorite<>();

    NoOpResponseConsumerFavorite() {
    }

    @Override
    public void call(Object o) {
        handleResult((ApiResponse) o);
    }

    public final void handleResult(ApiResponse apiResponse) {
    }
}
