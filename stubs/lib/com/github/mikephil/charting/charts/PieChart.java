// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart), which is
// not served here: holds the slices and centre text it is given and draws them plainly.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {

    /**
     * The description and legend are never drawn here, whatever setEnabled says, while the library
     * draws them when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    /** Share of each slice's sweep drawn so far; animateY runs it from 0 to 1. */
    private float phaseY = 1f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        setCenterTextSize(12f);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Slice values are not drawn by this stand-in, so there is nothing to show as percent. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Size in dp, as in the library. */
    public void setCenterTextSize(float sizeDp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                getResources().getDisplayMetrics()));
    }

    public void setCenterTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** This stand-in reacts to no touches, so the chart never turns. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** This stand-in reacts to no touches, so a tap never highlights a slice. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** No slice is drawn highlighted here, so this only redraws. */
    public void highlightValues(Highlight[] highlights) {
        invalidate();
    }

    /** The slices grow from nothing to full over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        PieDataSet set = data.getDataSet();
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getValue();
        }
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        // Slices are drawn edge to edge with nothing on them: sliceSpace, selectionShift, entry
        // labels and values, which the library all draws, are ignored here.
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText) {
            // The text breaks only at newlines and never wraps, whereas the library wraps the
            // centre text to fit inside the hole.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f
                    - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }
}
