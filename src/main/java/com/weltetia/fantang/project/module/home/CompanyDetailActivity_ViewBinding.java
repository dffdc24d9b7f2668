/*
 * Links CompanyDetailActivity's three @BindView fields, title, recyclerView and refreshLayout, to
 * views found by id, using the ButterKnife Unbinder contract. The header views are not part of
 * this and are looked up by the activity itself.
 */
package com.weltetia.fantang.project.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyDetailActivity_ViewBinding implements Unbinder {

    private CompanyDetailActivity target;

    @UiThread
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
        // Searches the window's decor view, so all three ids must be present in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The ListView is assigned to the field named recyclerView. The type given here must match
        // the type in the layout, or the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.company_listview, "field 'recyclerView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyDetailActivity target = this.target;
        // A second unbind call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the reference first means this binding no longer keeps the activity alive once
        // its fields are cleared.
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
