/*
 * Wraps one LineChart. The constructor installs a MyMarkerView around the listener as the chart's
 * value-selected listener, once. Each showLineChart call then hands a new series, its labels and
 * the min and max straight to the chart.
 */
package com.weltetia.fantang.project.date;

import android.app.Activity;

import com.weltetia.fantang.project.views.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

/**
 * Draws a series on the line chart; a tapped point is passed to the listener by its index.
 */
public class ChartHelper {
    LineChart chart;

    public ChartHelper(LineChart chart, Activity activity, MyMarkerView.MarkerValueListener listener) {
        this.chart = chart;
        chart.setOnChartValueSelectedListener(new MyMarkerView(listener));
    }

    public void showLineChart(ArrayList<Float> values, ArrayList<String> xLabels, float min, float max) {
        chart.setData(values, xLabels, min, max);
    }
}
