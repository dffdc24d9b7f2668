// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a FrameLayout around one
// scrolling content view. Pulling down while the content is at its top calls the refresh listener,
// pulling up while it is at its bottom calls the load-more listener; m()/n() end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d;

public class SmartRefreshLayout extends FrameLayout implements h {

    private d refreshListener;
    private b loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener */
    public void a(d listener) {
        refreshListener = listener;
    }

    /** setOnLoadmoreListener */
    public void a(b listener) {
        loadmoreListener = listener;
    }

    public boolean autoRefresh() {
        if (refreshListener == null || refreshing || loading) {
            return false;
        }
        refreshing = true;
        refreshListener.a_(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (loadmoreListener == null || refreshing || loading) {
            return false;
        }
        loading = true;
        loadmoreListener.a(this);
        return true;
    }

    @Override
    public void m() {
        refreshing = false;
    }

    @Override
    public void n() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private int pullDistance() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            return dy > pullDistance() / 3 && !content.canScrollVertically(-1)
                    || dy < -pullDistance() / 3 && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > pullDistance()) {
                    autoRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy < -pullDistance()) {
                    autoLoadmore();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
