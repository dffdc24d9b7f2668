/*
 * Connects MessgeItemFragment's list and refresh layout fields to views from the inflated layout,
 * and clears them again on unbind. A required view that is missing or has the wrong type fails the
 * lookup at bind time.
 */
package com.weltetia.fantang.project.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessgeItemFragment_ViewBinding implements Unbinder {
  private MessgeItemFragment target;

  @UiThread
  public MessgeItemFragment_ViewBinding(MessgeItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_listview, "field 'recyclerView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessgeItemFragment target = this.target;
    // Unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
