/*
 * Connects a ShopFragment to its inflated layout. The constructor looks up each view by id in the
 * source view and stores it in a field of the fragment. It sends clicks on seven views to the
 * fragment's onClick through debouncing listeners. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind may run once; afterwards
 * both the fragment's view fields and these references are null.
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

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the bindings as already cleared.
   */
  private ShopFragment target;

  /**
   * The View fields from here down keep only the views that get a click listener, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View shopClassTabView;

  private View shopCompanyTabView;

  private View shopBrandTabView;

  private View shopCostTabView;

  private View shopPriceTabView;

  private View shopTabCleanView;

  private View refreshBtView;

  /**
   * Must run on the UI thread. An id missing from source, or a view of the wrong class, makes the
   * lookup throw, so the layout has to contain every id used below.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.shop_select_radiogroup, "field 'radioGroup'", RadioGroup.class);
    // findRequiredView followed by castView checks the same things as findRequiredViewAsType, but
    // it keeps the untyped view so a listener can be attached to it and stored for unbind.
    view = Utils.findRequiredView(source, R.id.shop_class_tab, "field 'shopClassTab' and method 'onClick'");
    target.shopClassTab = Utils.castView(view, R.id.shop_class_tab, "field 'shopClassTab'", RadioButton.class);
    shopClassTabView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_company_tab, "field 'shopCompanyTab' and method 'onClick'");
    target.shopCompanyTab = Utils.castView(view, R.id.shop_company_tab, "field 'shopCompanyTab'", RadioButton.class);
    shopCompanyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_brand_tab, "field 'shopBrandTab' and method 'onClick'");
    target.shopBrandTab = Utils.castView(view, R.id.shop_brand_tab, "field 'shopBrandTab'", RadioButton.class);
    shopBrandTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cost_tab, "field 'shopCostTab' and method 'onClick'");
    target.shopCostTab = Utils.castView(view, R.id.shop_cost_tab, "field 'shopCostTab'", RadioButton.class);
    shopCostTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_price_tab, "field 'shopPriceTab' and method 'onClick'");
    // The price tab is bound as a plain TextView, not a RadioButton, so it has no checked state
    // like the four tabs above it.
    target.shopPriceTab = Utils.castView(view, R.id.shop_price_tab, "field 'shopPriceTab'", TextView.class);
    shopPriceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopLabelLayout = Utils.findRequiredViewAsType(source, R.id.shop_label_layout, "field 'shopLabelLayout'", LinearLayout.class);
    target.shopTabsLayout = Utils.findRequiredViewAsType(source, R.id.shop_tabs_layout, "field 'shopTabsLayout'", RelativeLayout.class);
    target.nodatLayout = Utils.findRequiredViewAsType(source, R.id.nodata_refreshlayout, "field 'nodatLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The clean and refresh views get no field in the fragment; they are looked up only to attach
    // a click listener.
    view = Utils.findRequiredView(source, R.id.shop_tab_clean, "method 'onClick'");
    shopTabCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_bt, "method 'onClick'");
    refreshBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field in the fragment so the fragment no longer holds on to the view tree.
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
    target.nodatLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener is removed before its reference is dropped. Every listener refers to the
    // fragment, so leaving one set would keep the fragment reachable from its view.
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
