// Stand-in for MPAndroidChart's LineChart: holds the values and x labels given, draws them as a
// plain line between the given minimum and maximum with the first and last label below, and reports
// the point nearest to a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final List<Float> values = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private float min;
    private float max;
    private OnChartValueSelectedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#0298de"));
        linePaint.setStrokeWidth(3);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(24);
    }

    /** Takes the points, their x labels and the y range, and draws them. */
    public void setData(List<Float> values, List<String> labels, float min, float max) {
        this.values.clear();
        this.values.addAll(values);
        this.labels.clear();
        this.labels.addAll(labels);
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float xOf(int index, float width) {
        return values.size() == 1 ? width / 2 : width * index / (values.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight() - textPaint.getTextSize() * 2;
        float range = max > min ? max - min : 1;
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine(xOf(i - 1, width), height - (values.get(i - 1) - min) / range * height,
                    xOf(i, width), height - (values.get(i) - min) / range * height, linePaint);
        }
        if (!labels.isEmpty()) {
            canvas.drawText(labels.get(0), 0, getHeight() - textPaint.getTextSize() / 2, textPaint);
            String last = labels.get(labels.size() - 1);
            canvas.drawText(last, width - textPaint.measureText(last), getHeight() - textPaint.getTextSize() / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any tap reports its nearest point by x here; the library reports the tapped Entry
            // with a Highlight and calls onNothingSelected when no point is near.
            int index = values.size() == 1 ? 0 : Math.round(event.getX() / getWidth() * (values.size() - 1));
            index = Math.max(0, Math.min(values.size() - 1, index));
            if (listener != null) {
                listener.onValueSelected(index);
            }
            performClick();
        }
        return true;
    }
}
