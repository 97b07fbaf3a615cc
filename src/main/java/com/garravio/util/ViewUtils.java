package com.garravio.util;

import android.view.View;

/**
 * Older name of the view helpers in ViewExtensionsKt.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Tints the view's background with the colour (ViewExtensionsKt.setBackgroundTint).
     */
    public static <T extends View> T applyColor(T view, int color) {
        return ViewExtensionsKt.setBackgroundTint(view, color);
    }
}
