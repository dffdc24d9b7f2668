/*
 * Forwards the index of a selected chart point, unchanged, to the MarkerValueListener given at
 * construction.
 */
package com.weltetia.fantang.project.views;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The chart's marker: passes the index of the tapped point on to the screen, which shows its date
 * and value.
 */
public class MyMarkerView implements OnChartValueSelectedListener {

    public interface MarkerValueListener {
        void onMarkerSelected(int position);
    }

    MarkerValueListener listener;

    public MyMarkerView(MarkerValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueSelected(int index) {
        // The receiver maps the index to its own data.
        listener.onMarkerSelected(index);
    }
}
