/*
 * An ImageView subclass with no behaviour of its own; scaling follows whatever scaleType the
 * layout or the caller sets.
 */
package com.weltetia.fantang.project.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of logos, news pictures and goods pictures.
 */
public class ScalableImageView extends ImageView {

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
