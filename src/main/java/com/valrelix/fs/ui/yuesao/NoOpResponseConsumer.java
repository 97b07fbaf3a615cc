package com.valrelix.fs.ui.yuesao;

import unnamed.Action;
import unnamed.ApiResponse;

/**
 * Success consumer for confirmOrderAction; the result is deliberately ignored.
 */
final class NoOpResponseConsumer<T> implements Action {
    public static final NoOpResponseConsumer INSTANCE = new NoOpResponseConsumer<>();

    NoOpResponseConsumer() {
    }

    @Override
    public void call(Object o) {
        handleResult((ApiResponse) o);
    }

    public final void handleResult(ApiResponse apiResponse) {
    }
}
