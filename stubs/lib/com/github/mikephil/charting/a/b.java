// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation), which is not
// served here.
package com.github.mikephil.charting.a;

import android.animation.TimeInterpolator;

public class b {

    /** Easing.EasingOption. */
    public enum b_2 implements TimeInterpolator {
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
        }
    }
}
