// Stand-in for MPAndroidChart's Description, which is not served here.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    /** setEnabled. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
