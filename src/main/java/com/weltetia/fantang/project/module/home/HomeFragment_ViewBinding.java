/*
 * Links HomeFragment's four @BindView fields to views in the inflated layout and clears them again
 * when unbound. The constructor looks up each required view by id and type, and unbind nulls the
 * same fields.
 */
package com.weltetia.fantang.project.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each lookup fails with an exception naming the field if its id is missing or has another
     * view type.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'listView'", ListView.class);
        target.logo_one = Utils.findRequiredViewAsType(source, R.id.top_logo1, "field 'logo_one'", ImageView.class);
        target.logo_two = Utils.findRequiredViewAsType(source, R.id.top_logo2, "field 'logo_two'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.logo_one = null;
        target.logo_two = null;
        // After this, refreshLayout is null, and HomeFragment's endPendingLoad checks for that
        // before finishing a load.
        target.refreshLayout = null;
    }
}
