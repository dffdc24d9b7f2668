/*
 * Fills MyBillActivity's back-button and bill-list fields from its layout and sends back-button
 * taps to MyBillActivity.onClick; unbind clears them again. The back view is looked up once and
 * used for both the ivBack field and the click listener.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class MyBillActivity_ViewBinding implements Unbinder {
    private MyBillActivity target;

    private View backView;

    @UiThread
    public MyBillActivity_ViewBinding(MyBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView fails here if the view with this id is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.billListview = Utils.findRequiredViewAsType(source, R.id.bill_listview, "field 'billListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBillActivity target = this.target;
        // Nulling target first makes a second unbind throw. Removing the listener stops the view
        // from calling into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.billListview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
