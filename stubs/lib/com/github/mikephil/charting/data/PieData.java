// Stand-in for MPAndroidChart's PieData, which is not served here: the one data set of a pie.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;
    private com.github.mikephil.charting.d.j valueFormatter;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** setValueFormatter. */
    public void a(com.github.mikephil.charting.d.j formatter) {
        valueFormatter = formatter;
    }

    /** setDrawValues. */
    public void a(boolean enabled) {
        drawValues = enabled;
    }
}
