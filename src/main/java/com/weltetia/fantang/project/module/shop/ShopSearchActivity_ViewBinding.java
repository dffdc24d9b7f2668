/*
 * Binds the views of a ShopSearchActivity layout to the activity's fields and sends clicks on
 * eight views to the activity's single onClick(View) method. The constructor looks up each view by
 * id under a source view and casts it where a field needs a concrete type. It also keeps its own
 * reference to every view that gets a listener. unbind() reverses both steps: it nulls the
 * activity's fields, then detaches and drops the listeners, and it can succeed only once per
 * binding.
 */
package com.weltetia.fantang.project.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and a second unbind() detects that null.
   */
  private ShopSearchActivity target;

  /**
   * These view fields exist only so unbind() can remove their click listeners. shopTabCleanView
   * and refreshBtView have no matching field on the activity.
   */
  private View ivBackView;
  private View shopClassTabView;
  private View shopCompanyTabView;
  private View shopBrandTabView;
  private View shopCostTabView;
  private View shopPriceTabView;
  private View shopTabCleanView;
  private View refreshBtView;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Uses the window's decor view as the search root, so each id can be found anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, findRequiredViewAsType throws an exception
    // naming the quoted field. A layout change therefore fails here at bind time instead of
    // leaving a null field to be hit later.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every click listener forwards to the same target.onClick. That method must therefore tell
    // the eight views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.shop_select_radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.shop_class_tab, "field 'shopClassTab' and method 'onClick'");
    target.shopClassTab = Utils.castView(view, R.id.shop_class_tab, "field 'shopClassTab'", RadioButton.class);
    shopClassTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_company_tab, "field 'shopCompanyTab' and method 'onClick'");
    target.shopCompanyTab = Utils.castView(view, R.id.shop_company_tab, "field 'shopCompanyTab'", RadioButton.class);
    shopCompanyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_brand_tab, "field 'shopBrandTab' and method 'onClick'");
    target.shopBrandTab = Utils.castView(view, R.id.shop_brand_tab, "field 'shopBrandTab'", RadioButton.class);
    shopBrandTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cost_tab, "field 'shopCostTab' and method 'onClick'");
    target.shopCostTab = Utils.castView(view, R.id.shop_cost_tab, "field 'shopCostTab'", RadioButton.class);
    shopCostTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_price_tab, "field 'shopPriceTab' and method 'onClick'");
    // The price tab is cast to TextView, while the four tabs above are RadioButtons. The layout
    // only has to declare a TextView-compatible view for this id.
    target.shopPriceTab = Utils.castView(view, R.id.shop_price_tab, "field 'shopPriceTab'", TextView.class);
    shopPriceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopLabelLayout = Utils.findRequiredViewAsType(source, R.id.shop_label_layout, "field 'shopLabelLayout'", LinearLayout.class);
    target.shopTabsLayout = Utils.findRequiredViewAsType(source, R.id.shop_tabs_layout, "field 'shopTabsLayout'", RelativeLayout.class);
    // refreshlayout, with a lower-case l, is a RelativeLayout bound to nodata_refreshlayout. It is
    // a different field from refreshLayout two lines below, which is the SmartRefreshLayout; the
    // two names differ only in case.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.nodata_refreshlayout, "field 'refreshlayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view is bound only for its click. No activity field receives it, so its only reference
    // is shopTabCleanView.
    view = Utils.findRequiredView(source, R.id.shop_tab_clean, "method 'onClick'");
    shopTabCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_bt, "method 'onClick'");
    refreshBtView = view;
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
    ShopSearchActivity target = this.target;
    // A null target means unbind() already ran. Throwing here stops a second call from
    // dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no bound view references
    // after unbinding. Any later access to these fields sees null.
    target.rightImage = null;
    target.ivBack = null;
    target.title = null;
    target.radioGroup = null;
    target.shopClassTab = null;
    target.shopCompanyTab = null;
    target.shopBrandTab = null;
    target.shopCostTab = null;
    target.shopPriceTab = null;
    target.shopLabelLayout = null;
    target.shopTabsLayout = null;
    target.refreshlayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener is detached before its view reference is dropped. The anonymous listeners
    // capture the target activity, so detaching them ends that capture from the view side.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shopClassTabView.setOnClickListener(null);
    shopClassTabView = null;
    shopCompanyTabView.setOnClickListener(null);
    shopCompanyTabView = null;
    shopBrandTabView.setOnClickListener(null);
    shopBrandTabView = null;
    shopCostTabView.setOnClickListener(null);
    shopCostTabView = null;
    shopPriceTabView.setOnClickListener(null);
    shopPriceTabView = null;
    shopTabCleanView.setOnClickListener(null);
    shopTabCleanView = null;
    refreshBtView.setOnClickListener(null);
    refreshBtView = null;
  }
}
