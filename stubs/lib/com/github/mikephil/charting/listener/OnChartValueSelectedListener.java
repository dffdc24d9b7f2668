// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told the index of the tapped point.
package com.github.mikephil.charting.listener;

public interface OnChartValueSelectedListener {

    /**
     * The library passes an Entry and a Highlight instead.
     */
    void onValueSelected(int index);
}
