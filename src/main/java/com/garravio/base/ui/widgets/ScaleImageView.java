/*
 * Image view whose measured height is the width spec size times a scale factor from the
 * ScaleImageView styleable attribute, defaulting to 1. The shorter constructors chain to the
 * three-argument one, so every path reads the attribute.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.R;

public final class ScaleImageView extends AppCompatImageView {
    private float scale = 1.0f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        scale = a.getFloat(R.styleable.ScaleImageView_scale, 1.0f);
        // Returns the typed array for reuse; it must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounds to nearest: width 300 at scale 0.75 is 225 + 0.5, giving 225.
        int height = (int) (width * scale + 0.5f);
        setMeasuredDimension(widthMeasureSpec, height);
    }

}
