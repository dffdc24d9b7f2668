// Stand-in for MPAndroidChart's Highlight, which is not served here. Only passed as null to clear
// highlights.
package com.github.mikephil.charting.highlight;

/**
 * No fields, unlike the library's Highlight.
 */
public class Highlight {
}
