/*
 * A GridView that always measures its height as tall as all its rows need, instead of a bounded
 * height.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import org.jetbrains.annotations.NotNull;

public final class MyGridView extends GridView {

    public MyGridView(@NotNull Context context) {
        super(context);
    }

    public MyGridView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every row is shown
        int maxHeight = Integer.MAX_VALUE >> 2;
        // MeasureSpec keeps the size in its low 30 bits, so the shift gives the largest size it
        // can hold, and AT_MOST lets GridView add up every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
