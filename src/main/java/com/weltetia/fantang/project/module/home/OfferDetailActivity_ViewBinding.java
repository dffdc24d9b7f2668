/*
 * Binds the quotation screen's views in the way ButterKnife does. The constructor looks up three
 * required views under the source view and stores them in the activity's package-private fields,
 * and it routes back-button clicks through a debouncing listener to the activity's onClick. unbind
 * clears those fields and the listener.
 */
package com.weltetia.fantang.project.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferDetailActivity_ViewBinding implements Unbinder {
    private OfferDetailActivity target;

    private View backView;

    @UiThread
    public OfferDetailActivity_ViewBinding(OfferDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferDetailActivity_ViewBinding(final OfferDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.company_listview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferDetailActivity target = this.target;
        // A second unbind throws instead of doing nothing, since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
