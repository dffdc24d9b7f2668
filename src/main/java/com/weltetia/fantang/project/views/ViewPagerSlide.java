package com.weltetia.fantang.project.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * viewPager分页类
 */
public class ViewPagerSlide extends NoPreloadViewPager {

    /**
     * Off by default.
     */
    private boolean slideEnabled = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False gives every touch to the children, so no drag starts. True lets the pager claim a
        // touch once it turns into a drag, as ViewPager does.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch no child took is not dragged either while sliding is off.
        return slideEnabled && super.onTouchEvent(ev);
    }
}
