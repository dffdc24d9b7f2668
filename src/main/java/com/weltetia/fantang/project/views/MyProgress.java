/*
 * A ProgressBar set to indeterminate mode in its XML constructor, so it animates without end and
 * ignores progress values.
 */
package com.weltetia.fantang.project.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning wheel of the loading dialog.
 */
public class MyProgress extends ProgressBar {

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
