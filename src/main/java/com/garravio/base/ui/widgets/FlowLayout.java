/*
 * Lays out children left to right and starts a new line whenever the next child, margins included,
 * would pass the available width; it also fills itself with rounded text chips from a list of
 * strings. onMeasure measures every child and applies the same wrapping rule to the width from the
 * measure spec to get the content size. onLayout repeats the wrapping with the final width,
 * storing each line's views and height in rows and rowHeights before placing them. Both passes
 * cast every child's parameters to MarginLayoutParams, which the two generateLayoutParams
 * overrides and setAdapter supply. Chip colors, corner radius and text size come from the
 * FlowLayout styleable attributes, read once in the constructor.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * 流式布局
 */

public class FlowLayout extends ViewGroup {

    /**
     * Views of each line, rebuilt from scratch on every onLayout call; rowHeights holds the
     * matching line heights at the same indexes.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    private int textColor;
    private int bgColor;
    private int radius;
    private int textSize;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
        textColor = typedArray.getColor(R.styleable.FlowLayout_flow_textColor, Color.WHITE);
        bgColor = typedArray.getColor(R.styleable.FlowLayout_flow_bgColor, Color.GRAY);
        // The defaults are raw pixel values, so an unset radius is 5 px and an unset text size is
        // 14 px, not dp or sp.
        radius = (int) typedArray.getDimension(R.styleable.FlowLayout_flow_radius, 5);
        textSize = (int) typedArray.getDimension(R.styleable.FlowLayout_flow_textSize, 14);
        typedArray.recycle();
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Vertical margins are half the horizontal ones by integer division, so an odd pixel
        // margin loses half a pixel.
        params.setMargins(margin, margin / 2, margin, margin / 2);
        textView.setLayoutParams(params);

        // textSize already holds pixels from getDimension, so it is applied in pixel units to
        // avoid scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        // With single-line mode and end ellipsizing, long tags are cut off with an ellipsis after
        // about 10 ems.
        textView.setMaxEms(10);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Children from XML get MarginLayoutParams, so the casts in onMeasure and onLayout succeed and
     * their margins count.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** Children added without parameters (a chip inflated alone) get margins too, which measuring reads. */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The final width is used here, and it can differ from the spec width that onMeasure
        // wrapped against.
        final int width = getWidth();
        rows.clear();
        rowHeights.clear();

        List<View> viewList = new ArrayList<>();

        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childParams = (MarginLayoutParams) childView.getLayoutParams();
            // A gone child takes no room, as in onMeasure.
            int childWidth = childView.getVisibility() == View.GONE ? 0 : childView.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
            int childHeight = childView.getVisibility() == View.GONE ? 0 : childView.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;

            //行宽超过屏幕,另起一行
            if (lineWidth + childWidth > width) {
                rowHeights.add(lineHeight);
                rows.add(viewList);

                lineWidth = 0;
                lineHeight = 0;
                viewList = new ArrayList<>();
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            viewList.add(childView);
        }

        // The last line is never closed inside the loop, so it is added here; with no children
        // this adds one empty line.
        rowHeights.add(lineHeight);
        rows.add(viewList);

        int top = 0, left;
        for (int i = 0, row = rows.size(); i < row; i++) {

            left = 0;
            viewList = rows.get(i);
            lineHeight = rowHeights.get(i);

            for (int j = 0, child = viewList.size(); j < child; j++) {
                View childView = viewList.get(j);
                // Gone children are skipped when placed, as they took no room in the lines above.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams marginParam = (MarginLayoutParams) childView.getLayoutParams();

                // Each child is placed inside its own margins, and left then moves on by its full
                // width plus both margins, matching the width summed while wrapping.
                int le = left + marginParam.leftMargin;
                int to = top + marginParam.topMargin;

                int ri = le + childView.getMeasuredWidth();
                int bo = to + childView.getMeasuredHeight();

                childView.layout(le, to, ri, bo);
                left += childView.getMeasuredWidth() + marginParam.rightMargin + marginParam.leftMargin;
            }

            // Lines stack with no gap beyond the children's own top and bottom margins, which
            // lineHeight already includes.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
        for (int i = 0, child = getChildCount(); i < child; i++) {
            View childView = getChildAt(i);
            // Children are measured against this view's own specs, so their margins are not taken
            // out of the space they may use.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getVisibility() == View.GONE ? 0 : childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = childView.getVisibility() == View.GONE ? 0 : childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            if (lineWidth + childWidth > sizeWidth) {
                // The widest line so far, the one just closed included.
                width = Math.max(width, lineWidth);
                height += lineHeight;

                // The wrapped child starts the new line, so its size seeds the line instead of
                // being added to it.
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The line still being built is only counted at the last child; with no children,
            // width and height stay 0.
            if (i == getChildCount() - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // An exact spec wins; otherwise the wrapped content size is used, without padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ?
                sizeHeight : height);
    }

    public void setAdapter(List<String> dataList) {
        // The previous tags go first, so null or empty input shows none.
        removeAllViews();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Each string becomes a CardView with 4 dp margins on every side holding one centered
            // text view, so the chip's background color and corner radius come from the card.
            CardView cardView = new CardView(getContext());
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics());
            params.setMargins(margin, margin, margin, margin);
            cardView.setLayoutParams(params);
            cardView.setCardBackgroundColor(bgColor);
            cardView.setRadius(radius);
            TextView textView = createTextView();
            textView.setText(dataList.get(i));
            textView.setGravity(Gravity.CENTER);
            cardView.addView(textView);
            addView(cardView);
        }
    }
}
