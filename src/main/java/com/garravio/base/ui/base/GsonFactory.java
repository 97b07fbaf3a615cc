/*
 * Stateless Function0 whose INSTANCE BasePresenter hands to lazy; each invoke builds a new Gson,
 * so every presenter gets its own on first use.
 */
package com.garravio.base.ui.base;

import kotlin.jvm.functions.Function0;
import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda implements Function0 {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    public final Gson create() {
        return new Gson();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
