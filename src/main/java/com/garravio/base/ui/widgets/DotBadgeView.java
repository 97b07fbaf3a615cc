/*
 * Text view that paints a filled red dot over its own text after the normal text drawing. The
 * constructor converts the dp offsets and radius to pixels once, onMeasure caches the measured
 * size, and onDraw places the dot from those cached values.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.garravio.util.AndroidUtils;

public final class DotBadgeView extends TextView {

    private final int marginDp = 10;
    private final int radiusDp = 4;
    private int startX;
    private int offsetY;
    private int dotRadius;
    private boolean visible;
    private boolean atEnd;
    private int width;
    private int height;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotBadgeView(Context context) {
        super(context);
        initDimensions();
    }

    public final void initDimensions() {
        startX = AndroidUtils.dpToPx(getContext(), marginDp);
        offsetY = AndroidUtils.dpToPx(getContext(), 14);
        dotRadius = AndroidUtils.dpToPx(getContext(), radiusDp);
        dotPaint.setColor(0xffff0000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw a red dot if visible, or in the top right corner when atEnd is set.
        if (visible) {
            // By default the dot sits 10dp right of and 14dp above the centre; a 200 by 60 px view
            // at density 1 gives (110, 16).
            float cx = (width / 2f) + startX;
            float cy = (height / 2f) - offsetY;
            if(atEnd) {
                // One radius in from the top and right edges makes the dot touch both edges
                // without clipping.
                cy = dotRadius * 1.0f;
                cx = width - dotRadius * 1.0f;
            }
            canvas.drawCircle(cx, cy, dotRadius * 1.0f, dotPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public final void setSize(int size) {
        // Takes a radius in pixels, not dp, replacing the value derived from radiusDp.
        dotRadius = size;
        invalidate();
    }

}
