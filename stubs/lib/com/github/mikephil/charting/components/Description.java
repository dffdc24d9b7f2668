// Stand-in for MPAndroidChart's Description, which is not served here.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Nothing reads this here; the library's chart hides a disabled description.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
