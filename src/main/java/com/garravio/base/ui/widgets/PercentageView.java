/*
 * Draws a 16-spoke radar chart: a filled polygon at full radius, a second polygon whose vertices
 * scale with the values, white spokes, and a grey label followed by its value in the accent colour
 * at each spoke tip. Nothing is drawn until setInArray has been called once. Each draw method
 * recomputes the centre (half width, half height) and the radius (about a quarter of the width) on
 * its own, and onDraw calls them back to front. Values and labels both run counter-clockwise from
 * the top.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garravio.util.AndroidUtils;

import unnamed.R;

/**
 * Radar chart that draws 16 values as a polygon with their labels around it.
 */
public final class PercentageView extends View {
    
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initialisers run after the superclass constructor, so dpToPx can already reach the
     * context here.
     */
    private final int radius = dpToPx(40);
    private final int defaultColor = Color.parseColor("#FC436C");
    private int fillColor = defaultColor;
    private int segments = 16;
    private final Path outlinePath = new Path();
    private final Path valuePath = new Path();
    /**
     * Drawing indexes entries 0 through 15, so this array and any array passed to setInArray need
     * at least 16 elements.
     */
    private Integer[] values = new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Loaded from a string resource array by every constructor; drawLabels reads its first 16
     * entries.
     */
    private String[] labels;
    private int labelGap = dpToPx(7);
    private boolean dataSet;
    
    public PercentageView(Context context) {
        super(context);
        loadLabels();
        initPaints();
    }
    
    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLabels();
        readAttributes(context, attrs);
        initPaints();
    }
    
    public PercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLabels();
        readAttributes(context, attrs);
        initPaints();
    }
    
    public final int dpToPx(int dp) {
        Resources resources = this.getContext().getResources();
        // Rounds to nearest by adding 0.5 before truncation: 7dp at density 2.625 is 18.375 + 0.5,
        // giving 18.
        float px = resources.getDisplayMetrics().density * (float) dp;
        return (int) (px + (float) 0.5);
    }
    
    public final void initPaints() {
        this.fillPaint.setColor(fillColor);
        this.fillPaint.setStrokeWidth(1f);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        
        this.valuePaint.setColor(Color.parseColor("#FFC001"));
        this.valuePaint.setStrokeWidth(1f);
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setStyle(Paint.Style.FILL);
        
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStrokeWidth(2f);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                                          getResources().getDisplayMetrics())
        );
    }
    
    public final void readAttributes(Context context, AttributeSet attrs) {
        
    }
    
    public final void drawOutline(Canvas canvas) {
        int vWidth = getWidth();
        // Radius is half of the remaining half width: width 400 gives (400 - 200) / 2 = 100.
        float max = (float) (vWidth - vWidth / 2) * 1.0F / 2;
        this.outlinePath.reset();
        // The path starts at the top vertex, which the first loop point repeats, then visits 16
        // vertices 22.5 degrees apart; the constant converts degrees to radians.
        this.outlinePath.moveTo(1.0F * (float) vWidth / 2,
                                (float) (this.getHeight() / 2) - max);
        int i = 0;
        while (true) {
            float angle = 360F / (float) segments * i;
            float x = (float) (vWidth / 2) +
                    (float) (max * Math.sin((double) angle * 0.017453292519943295));
            float y =
                    (float) (this.getHeight() / 2) -
                            (float) (max * Math.cos((double) angle * 0.017453292519943295));
            this.outlinePath.lineTo(x, y);
            if (i == 15)
                break;
            i += 1;
        }
        this.outlinePath.close();
        
        canvas.drawPath(this.outlinePath, this.fillPaint);
    }
    
    public final void loadLabels() {
        this.labels = getResources().getStringArray(R.array.yeosao_info);
    }
    
    public final void drawValues(Canvas canvas) {
        int vWidth = getWidth();
        float max = (float) (vWidth - vWidth / 2) * 1.0F / 2;
        valuePath.reset();
        // Each vertex lies max / 100 * value from the centre, so 100 reaches the outline and 50 on
        // a 400 px wide view sits 50 px out.
        valuePath.moveTo(1.0F * (float) vWidth / 2,
                         (float) (this.getHeight()) * 1.0F / 2 - max / (float) 100 *
                                 (float) values[0]);
        int i = 0;
        while (true) {
            // Subtracting from 360 walks counter-clockwise, so value 1 lands at 337.5 degrees,
            // just left of the top.
            float angle = 360F - 360F / (float) segments * (float) i;
            float valRadius = max / (float) 100 *
                    (float) values[i];
            float x = (float) (vWidth / 2) +
                    (float) (valRadius * Math.sin(0.017453292519943295 *
                                                  (double) angle));
            float y = (float) (this.getHeight() / 2) -
                    (float) (Math.cos((double) angle * 0.017453292519943295) *
                            (double) valRadius);
            this.valuePath.lineTo(x, y);
            if (i == 15)
                break;
            i += 1;
        }
        this.valuePath.close();
        canvas.drawPath(this.valuePath, this.valuePaint);
    }
    
    public final void drawGrid(Canvas canvas) {
        int vWidth = getWidth();
        float max = (float) (vWidth - vWidth / 2) * 1.0F / 2;
        int i = 0;
        while (true) {
            int vHeight = getHeight();
            float angle = 360F / (float) segments * i;
            float x = (float) (vWidth / 2) +
                    (float) (max * Math.sin(0.017453292519943295 * (double) angle));
            float y =
                    (float) (getHeight() / 2) -
                            (float) (max * Math.cos((double) angle * 0.017453292519943295));
            // Spokes use clockwise angles but cover the same 16 directions as both polygons.
            canvas.drawLine(1.0F * (float) vWidth / 2,
                               1.0F * (float) vHeight / 2, x, y, this.linePaint);
            if (i == 15) {
                break;
            }
            i += 1;
        }
    }
    
    public final void drawLabels(Canvas canvas) {
        int vWidth = getWidth();
        float max = (float) (vWidth - vWidth / 2) * 1.0F / 2;
        int i = 0;
        while (true) {
            // Angles run 360, 337.5 down to 22.5, all exact in float, so the equality tests below
            // hit the top, bottom and side spokes.
            float angle = 360 - 360F / (float) segments * i;
            float x = (float) (vWidth / 2) +
                    (float) (max * Math.sin(0.017453292519943295 * (double) angle));
            float y =
                    (float) (getHeight() / 2) -
                            (float) (max * Math.cos((double) angle *
                                                    0.017453292519943295));
            String label = labels[i];
            String value = String.valueOf(values[i].intValue());
            float textWidth = textPaint.measureText(label);
            float textHeight = textPaint.descent() - textPaint.ascent();
            float valueWidth = textPaint.measureText(value);
            float lableX = x - textWidth / 2;
            float lableY = y + textHeight / 2;
            // Left-half text ends labelGap before the tip, right-half text starts labelGap past
            // it, and top and bottom stay centred. At 270 degrees the label starts at x -
            // textWidth - valueWidth - labelGap, so label plus value end at x - labelGap.
            if (angle > 180 && angle < 360) { // 6시 - 12시
                lableX -= valueWidth + textWidth / 2 + labelGap;
            } else if (angle > 0 && angle < 180) { // 12시 - 6시
                lableX += textWidth / 2 + labelGap;
            }
            
            // Tips in the upper half keep the baseline on the tip so text rises above it; the
            // others keep it half a text height below.
            if (angle >= 90 && angle <= 270) {
                
            } else {
                lableY -= textHeight / 2;
            }
            
            // Top and bottom labels move a further labelGap away from the chart.
            if (angle == 180) { // 6시
                lableY += labelGap;
            } else if (angle == 360) { // 12시
                lableY -= labelGap;
            }
            // Side labels rise another quarter text height, and the right-hand one also shifts
            // 20dp left.
            if (angle == 90 || angle == 270) {
                lableY -= textHeight / 4;
            }
            if (angle == 90) {
                lableX -= AndroidUtils.dpToPx(getContext(), 20);
            }
            
            // The colour is reset each iteration because one paint draws the grey label and then
            // the accent-coloured value.
            textPaint.setColor(Color.parseColor("#999999"));
            canvas.drawText(label, lableX, lableY, textPaint);
            textPaint.setColor(ContextCompat.getColor(getContext(),
                                                            R.color.colorAccent));
            canvas.drawText(value, lableX + textWidth, lableY, textPaint);
            if (i == 15)
                break;
            i += 1;
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spokes and labels follow the polygons so they stay visible over the fills.
        if (dataSet) {
            this.drawOutline(canvas);
            this.drawValues(canvas);
            this.drawGrid(canvas);
            this.drawLabels(canvas);
        }
    }
    
    public final void setBgColor(int color) {
        // No invalidate here, so the colour shows on the next redraw.
        fillColor = color;
        fillPaint.setColor(color);
    }
    
    public final void setInArray(Integer[] value) {
        // A null or empty array keeps the current values yet still marks data as set, so the chart
        // draws with old or zero values.
        if(value != null && value.length != 0) values = value;
        dataSet = true;
        invalidate();
    }
    
}
