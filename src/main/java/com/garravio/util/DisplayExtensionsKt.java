package com.garravio.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import unnamed.aks;
import unnamed.arl;

public final class DisplayExtensionsKt {

    /**
     * Returns the default display width in pixels, from getSize, excluding system decorations.
     */
    public static final int getDisplayWidth(Context context) {
        aks.b(context, "$receiver");
        Display defaultDisplay = arl.b(context).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }


    public static final int[] getLocationOnScreen(View view) {
        aks.b(view, "$receiver");
        // Filled with x at index 0 and y at index 1.
        int[] iArr = {0, 0};
        view.getLocationOnScreen(iArr);
        return iArr;
    }
}
