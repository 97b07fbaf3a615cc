package com.garravio.util;

import android.content.Context;

/**
 * Older name of DisplayExtensionsKt.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayExtensionsKt.getDisplayWidth(context);
    }
}
