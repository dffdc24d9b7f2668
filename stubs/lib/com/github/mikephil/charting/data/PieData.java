// Stand-in for MPAndroidChart's PieData, which is not served here: the one data set of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Values are never drawn in this stub, whatever this flag says.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
