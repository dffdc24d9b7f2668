/*
 * Links MainActivity's @BindView fields to views found by id, using the ButterKnife Unbinder
 * contract. The constructors fill tabContainer and viewPagerSlide, and unbind clears them.
 */
package com.weltetia.fantang.project.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.views.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so both ids must be present in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", RadioGroup.class);
        target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'viewPagerSlide'", ViewPagerSlide.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.tabContainer = null;
        target.viewPagerSlide = null;
    }
}
