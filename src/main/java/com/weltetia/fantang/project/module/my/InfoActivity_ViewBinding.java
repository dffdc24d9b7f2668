/*
 * Connects InfoActivity's title and list fields to views in its layout and routes taps on the back
 * view to InfoActivity.onClick; unbind undoes both. The lookups use the required-view helpers, so
 * a missing id or a wrong view type fails at bind time rather than later.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    private View backView;

    @UiThread
    public InfoActivity_ViewBinding(InfoActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap finishes the screen once.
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
        InfoActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw. Nulling the fields
        // and the listener stops the views and the activity from holding each other.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.infoList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
