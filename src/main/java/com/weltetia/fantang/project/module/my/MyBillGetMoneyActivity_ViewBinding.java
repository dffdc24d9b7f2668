/*
 * Binds the activity's title TextView and routes taps on iv_back to the activity's onClick. The
 * one-argument constructor searches the whole window's decor view, so it must run after the
 * activity's content view is set. A second unbind() throws because target is already null.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

/**
 * Wires MyBillGetMoneyActivity's title and back button. unbind() releases them.
 */
public class MyBillGetMoneyActivity_ViewBinding implements Unbinder {
    private MyBillGetMoneyActivity target;

    /**
     * Kept so unbind() can remove the click listener from the same view it was set on.
     */
    private View backView;

    @UiThread
    public MyBillGetMoneyActivity_ViewBinding(MyBillGetMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillGetMoneyActivity_ViewBinding(final MyBillGetMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been posted
        // through the main looper, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBillGetMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
