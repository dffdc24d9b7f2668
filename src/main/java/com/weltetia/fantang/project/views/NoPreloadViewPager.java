/*
 * A ViewPager subclass with only pass-through constructors, so its paging and offscreen page limit
 * are those of ViewPager itself.
 */
package com.weltetia.fantang.project.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the tab host pages with.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
