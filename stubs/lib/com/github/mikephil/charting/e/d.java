// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which is not
// served here. Only passed as null to clear highlights.
package com.github.mikephil.charting.e;

public class d {
}
