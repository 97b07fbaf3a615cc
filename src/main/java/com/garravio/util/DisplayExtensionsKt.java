/*
 * Reads screen geometry: the default display's width in pixels from the window manager, and a
 * view's top-left position on screen.
 */
package com.garravio.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.Sdk15ServicesKt;

public final class DisplayExtensionsKt {

    public static final int getDisplayWidth(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        Display defaultDisplay = Sdk15ServicesKt.getWindowManager(context).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }


    public static final int[] getLocationOnScreen(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        // getLocationOnScreen fills the array with x then y, and this new array is returned.
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        return location;
    }
}
