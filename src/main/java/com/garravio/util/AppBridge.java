package com.garravio.util;

import android.content.Context;

/**
 * Older name of AppHolder.
 */
public final class AppBridge {

    private AppBridge() {
    }

    public static Context AppContext() {
        return AppHolder.getContext();
    }
}
