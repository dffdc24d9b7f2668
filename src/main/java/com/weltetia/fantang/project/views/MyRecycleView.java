/*
 * A RecyclerView subclass that adds nothing. Both constructors pass straight to the parent, and
 * the AttributeSet one is the one layout inflation uses.
 */
package com.weltetia.fantang.project.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home tab's horizontal company strip.
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
