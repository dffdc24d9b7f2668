// Stand-in for MPAndroidChart's PercentFormatter, which is not served here. The pie here draws no
// slice values, so it only marks the choice.
package com.github.mikephil.charting.formatter;

/**
 * Formats nothing, unlike the library's PercentFormatter.
 */
public class PercentFormatter {
}
