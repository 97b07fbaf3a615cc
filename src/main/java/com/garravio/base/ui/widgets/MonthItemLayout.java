/*
 * Shows a page of four month circles in a horizontal row, starting at the current month and moved
 * by four months per page, each filled with entries looked up in a year-to-month-to-entries map.
 * The current month and year are read once at construction. setData stores the page offset and
 * rebinds. bindItems rebuilds all circles from the view's width, and when that width is zero it
 * also schedules a rebind for after layout.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.garravio.util.AndroidUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import org.joda.time.DateTime;

public final class MonthItemLayout extends LinearLayoutCompat {

    private int columnCount;
    private int itemSpacing;
    private MonthCircleView[] itemViews;

    /**
     * Runs from 1 to 12, as the date library returns the month of the year.
     */
    private int currentMonth;
    private int currentYear;
    private int pageOffset;

    @NotNull
    private final MonthCircleView createItemView(int position) {
        int width = this.getWidth();
        int columnSpacing = itemSpacing;
        columnSpacing += 4;
        // Sizing reserves itemSpacing + 4 = 9 dp per gap, while each gap's margin set below is
        // itemSpacing = 5 dp.
        int spacing = AndroidUtils.dpToPx(this.getContext(), columnSpacing) * (columnCount - 1);
        int itemSize = (int) ((width - spacing) / columnCount + 0.5F);

        Context context = this.getContext();
        MonthCircleView itemView = new MonthCircleView(context);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(itemSize, itemSize);
        if (position != 0) {
            params.leftMargin = AndroidUtils.dpToPx(this.getContext(), itemSpacing);
        }
        itemView.setLayoutParams((ViewGroup.LayoutParams) params);
        return itemView;
    }

    public final void setData(int offset, @Nullable HashMap<String, HashMap<String, HashMap<String, String>>> data) {
        int i = 0;
        this.pageOffset = offset;
        while (true) {
            // Each call starts by removing all circles, so repeated calls leave only the circles
            // from the last one.
            this.bindItems(data);
            if (i == columnCount) {
                return;
            }
            ++i;
        }
    }

    public final void bindItems(@Nullable final HashMap<String, HashMap<String, HashMap<String, String>>> data) {
        this.removeAllViews();
        if (this.getWidth() == 0) {
            this.getViewTreeObserver().addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) (new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    MonthItemLayout.this.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) this);
                    MonthItemLayout.this.bindItems(data);
                    return true;
                }
            }));
        }

        int i = 0;

        int index;
        // Each page shows four consecutive months starting from the current one
        for (int count = columnCount - 1; i <= count; ++i) {
            MonthCircleView itemView = this.createItemView(i);
            // Months are counted on from currentMonth without wrapping first; for example, with
            // currentMonth 11 and offset 0, i = 2 gives index 13.
            index = i + currentMonth + pageOffset * 4;
            int realMonth = index;
            if (index > 12) {
                // Index 13 wraps to (13 - 1) % 12 + 1 = 1, January, while 11 and 12 stay as they
                // are.
                realMonth = (index - 1) % 12 + 1;
            }

            if (data != null) {
                // The year key moves on every 12 months: index 13 gives currentYear + 1, and index
                // 11 or 12 gives currentYear.
                HashMap<String, HashMap<String, String>> yearData = data.get(String.valueOf(currentYear + (index - 1) / 12));
                if (yearData != null) {
                    // Month keys have two digits, so month 1 is looked up as "01".
                    String monthKey = realMonth < 10 ? "0" + realMonth : String.valueOf(realMonth);
                    HashMap<String, String> monthData = yearData.get(monthKey);
                    if (monthData != null) {
                        itemView.addEntries(monthData);
                    }
                }
            }

            // realMonth is already wrapped into 1..12 above, whatever the offset.
            index = realMonth;
            if (realMonth > 12) {
                index = realMonth - 12;
            }

            itemView.setMonthText(index);
            // itemViews has four slots, one per column.
            itemViews[i] = itemView;
            this.addView((View) itemViews[i]);
        }

    }

    public MonthItemLayout(@NotNull Context context) {
        this(context, (AttributeSet) null);
    }

    public MonthItemLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthItemLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.columnCount = 4;
        this.itemSpacing = 5;
        this.currentMonth = DateTime.now().monthOfYear().get();
        this.currentYear = DateTime.now().year().get();
        this.itemViews = new MonthCircleView[4];
        this.setOrientation(0);
    }
}
