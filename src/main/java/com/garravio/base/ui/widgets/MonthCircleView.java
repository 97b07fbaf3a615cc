/*
 * Draws a month dial: a grey disc, six day labels around its rim, a pink pie wedge for each day
 * flagged in the entries map, and a caption in the middle. Callers supply day flags through
 * addEntries and the caption through setMonthText. onDraw recomputes every position from the
 * view's width on each pass and reuses only the arc rectangle. The disc is centred at half the
 * width on both axes, which fits a square view.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.garravio.util.AndroidUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Circle with day numbers around it; days whose entry is "1" are marked with an arc.
 */
public final class MonthCircleView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint monthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int diameter = 200;
    private final RectF arcBounds = new RectF();

    private final int bgColor = Color.parseColor("#EEEEEE");
    private final int accentColor = Color.parseColor("#FC436C");
    private final int labelColor = 0xff000000;
    private final int monthColor = 0xff000000;
    
    private int month = DateTime.now().monthOfYear().get();
    /**
     * Keys are day numbers as strings and values are flags; only the value "1" produces a wedge.
     */
    private HashMap<String, String> entries = new HashMap<>();
    private String monthText = "";

    public MonthCircleView(Context context) {
        super(context);
        initPaints();
    }
    
    /**
     * Clearing the will-not-draw flag makes the framework call onDraw for this view.
     */
    public final void initPaints() {
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(accentColor);
        accentPaint.setStyle(Paint.Style.FILL);

        labelPaint
                .setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                                                       getResources().getDisplayMetrics()));
        labelPaint.setColor(labelColor);

        monthPaint
                .setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                                                       getResources().getDisplayMetrics()));
        monthPaint.setColor(monthColor);
        
        setWillNotDraw(false);
    }
    
    /**
     * Merges into the existing map, so earlier marks remain and a repeated day keeps the newest
     * flag; a null map is ignored. No invalidate happens, so new marks appear on the next redraw.
     */
    public final void addEntries(HashMap<String, String> map) {
        if(map != null) entries.putAll(map);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int vWidth = getWidth();
        // Disc radius is three tenths of the width, with integer division first: width 500 gives
        // 500 - 200 = 300, halved to 150.
        float max = (float) (vWidth - vWidth * 2 / 5) * 1.0F / 2;
        canvas.drawCircle(1.0F * (float) vWidth / 2, (float) vWidth * 1.0F / 2, max, bgPaint);

        // ----------------- Draw numbers
        int i = 0;
        while (true) {
            // Label i sits i times 60 degrees clockwise from the top and reads 1, then 5, 10, 15,
            // 20, 25, matching 12 degrees per day.
            String number = String.valueOf(i * 5 + 1);
            if (i != 0) {
                number = String.valueOf(i * 5);
            }
            double angle = i * (Math.PI / 3);
            float x = (float) (vWidth / 2) + (float) Math.sin(angle) * max;
            float y = (float) (vWidth / 2) - (float) Math.cos(angle) * max;
            // The switch nudges each label a few dp off the rim; labels on the left half shift by
            // their own width so they end at the rim, and the bottom one drops by its text height
            // less 5dp.
            switch (i) {
                case 0: // 12시 방향
                    x -= (float) AndroidUtils.dpToPx(getContext(), 5);
                    y -= (float) AndroidUtils.dpToPx(getContext(), 2);
                    break;
                case 1:
                    x += (float) AndroidUtils.dpToPx(getContext(), 5);
                    break;
                case 2:
                    x += (float) AndroidUtils.dpToPx(getContext(), 5);
                    break;
                case 3:
                    y += labelPaint.descent() - labelPaint.ascent() - (float) AndroidUtils
                            .dpToPx(getContext(), 5);
                    x -= (float) AndroidUtils.dpToPx(getContext(), 5);
                    break;
                case 4:
                    x -= labelPaint.measureText(number) + (float) AndroidUtils
                            .dpToPx(getContext(), 5);
                    break;
                case 5:
                    x -= labelPaint.measureText(number) + (float) AndroidUtils
                            .dpToPx(getContext(), 5);
                    break;
            }
            canvas.drawText(number, (float) x, (float) y, labelPaint);
            if (i == 5) {
                break;
            } else {
                ++i;
            }
        }
        // ----------------- Draw numbers

        float strokeWidth = monthPaint.getStrokeWidth();

        // The bounds grow the disc by half the month paint's stroke width on each side; with that
        // paint's default width of 0 they equal the disc.
        arcBounds.set(vWidth / 2 - max - (strokeWidth / 2),
                      vWidth / 2 - max - (strokeWidth / 2),
                      vWidth / 2 + max + (strokeWidth / 2),
                      vWidth / 2 + max + (strokeWidth / 2));

        // --------------- Calc end draw arcs
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            String date = (String) pair.getKey();
            String endSc = (String) pair.getValue();
            if (endSc != null && endSc.equals("1")) {
                // A non-numeric key whose value is "1" makes Float.parseFloat throw
                // NumberFormatException here.
                float dateNumber = (float) Float.parseFloat(date);
                // Day d lies d times 12 degrees clockwise from the top, which is d * 12 - 90 in
                // drawArc terms (0 at three o'clock); starting 13 degrees earlier ends the wedge
                // on that spot. Day 15 gives 180 - 103 = 77, a wedge from 77 to 90, ending at the
                // bottom beside label 15.
                float startAngle = (float) ((dateNumber /
                                       30 * 360) - 103);
                // useCenter true fills a pie slice from the centre, drawn over the disc because it
                // comes after it.
                canvas.drawArc(arcBounds, startAngle, 13.0F, true, accentPaint);
            }
        }
        // --------------- Calc end draw arcs

        // ---------------- Draw counter
        String monthString = monthText; // month + "月"
        float monthStringWidth = monthPaint.measureText(monthString);
        float maxY = monthPaint.descent() - monthPaint.ascent();
        float halfTextWidth = monthStringWidth / 2;
        float center = 1.0F * (float) vWidth / 2;
        // Text starts half its width left of centre, and the baseline drops a third of the text
        // height below centre to roughly centre it vertically.
        canvas.drawText(monthString, center - halfTextWidth, center + maxY / 3, monthPaint);
        // ---------------- Draw counter

    }

    public final void setMonthText(int month) {
        // Only the caption text is stored; invalidate redraws the dial with it.
        monthText = month + "\u6708";
        invalidate();
    }
}
