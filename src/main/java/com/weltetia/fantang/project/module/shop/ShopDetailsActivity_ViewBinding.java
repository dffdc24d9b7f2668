/*
 * Connects a ShopDetailsActivity's view fields to the views with matching ids in a layout, sends
 * back-button clicks to the activity's onClick, and later undoes all of it. The one-argument
 * constructor searches the activity window's decor view and hands off to the two-argument form,
 * which fills every field before attaching the click listener. unbind must come after binding and
 * works only once: it clears the stored target first and throws on any later call.
 */
package com.weltetia.fantang.project.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared, which unbind checks before
   * doing anything.
   */
  private ShopDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener that captures the activity.
   */
  private View backView;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // view are found from it.
    this(target,target.getWindow().getDecorView());
  }


  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error so the broken binding can be identified.
    target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
    target.noImageText = Utils.findRequiredViewAsType(source,R.id.shop_detail_noimage,"field 'noImageText'",TextView.class);
    target.addImageLayout = Utils.findRequiredViewAsType(source,R.id.shop_detail_image_layout,"field 'addImageLayout'",LinearLayout.class);
    target.shopHeaddetailTitle = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_title,"field 'shopHeaddetailTitle'",TextView.class);
    target.shopHeaddetailPricename = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_pricename,"field 'shopHeaddetailPricename'",TextView.class);
    target.shopHeaddetailTypename = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_typename,"field 'shopHeaddetailTypename'",TextView.class);
    target.shopHeaddetailCompanyname = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_companyname,"field 'shopHeaddetailCompanyname'",TextView.class);
    target.shopHeaddetailMakename = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_makename,"field 'shopHeaddetailMakename'",TextView.class);
    target.shopHeaddetailAddressname = Utils.findRequiredViewAsType(source,R.id.shop_headdetail_addressname,"field 'shopHeaddetailAddressname'",TextView.class);
    target.shopDetailSupplier = Utils.findRequiredViewAsType(source,R.id.shop_detail_supplier,"field 'shopDetailSupplier'",TextView.class);
    target.shopDetailPerson = Utils.findRequiredViewAsType(source,R.id.shop_detail_person,"field 'shopDetailPerson'",TextView.class);
    target.shopDetailPhone = Utils.findRequiredViewAsType(source,R.id.shop_detail_phone,"field 'shopDetailPhone'",TextView.class);
    target.shopDetailGoodsname = Utils.findRequiredViewAsType(source,R.id.shop_detail_goodsname,"field 'shopDetailGoodsname'",TextView.class);
    target.shopDetailType = Utils.findRequiredViewAsType(source,R.id.shop_detail_type,"field 'shopDetailType'",TextView.class);
    target.shopDetailFactory = Utils.findRequiredViewAsType(source,R.id.shop_detail_factory,"field 'shopDetailFactory'",TextView.class);
    target.shopDetailBrand = Utils.findRequiredViewAsType(source,R.id.shop_detail_brand,"field 'shopDetailBrand'",TextView.class);
    target.shopDetailTime = Utils.findRequiredViewAsType(source,R.id.shop_detail_time,"field 'shopDetailTime'",TextView.class);
    target.shopDetailClass = Utils.findRequiredViewAsType(source,R.id.shop_detail_class,"field 'shopDetailClass'",TextView.class);
    target.shopDetailMaketype = Utils.findRequiredViewAsType(source,R.id.shop_detail_maketype,"field 'shopDetailMaketype'",TextView.class);
    target.shopDetailEntrepot = Utils.findRequiredViewAsType(source,R.id.shop_detail_entrepot,"field 'shopDetailEntrepot'",TextView.class);
    target.shopDetailAddress = Utils.findRequiredViewAsType(source,R.id.shop_detail_address,"field 'shopDetailAddress'",TextView.class);
    target.nocontext = Utils.findRequiredViewAsType(source,R.id.shop_detail_nocontext,"field 'nocontext'",TextView.class);
    target.context = Utils.findRequiredViewAsType(source,R.id.shop_detail_context,"field 'context'",TextView.class);
    // The back view is only looked up, not stored on the activity; the quoted text names the
    // method that needs it in the error raised if the id is missing.
    backView = Utils.findRequiredView(source,R.id.iv_back,"method 'onClick'");
    // The debouncing listener drops rapid repeat clicks and forwards the accepted one to the
    // activity's onClick with the clicked view.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });



  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local and clearing the field first means a second unbind call meets null and
    // throws instead of running twice.
    ShopDetailsActivity target = this.target;
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    // Nulling each field drops the activity's references to its views; the activity must not touch
    // these fields after unbind.
    target.title=null;
    target.noImageText=null;
    target.addImageLayout=null;
    target.shopHeaddetailTitle=null;
    target.shopHeaddetailPricename=null;
    target.shopHeaddetailTypename=null;
    target.shopHeaddetailCompanyname=null;
    target.shopHeaddetailMakename=null;
    target.shopHeaddetailAddressname=null;
    target.shopDetailSupplier=null;
    target.shopDetailPerson=null;
    target.shopDetailPhone=null;
    target.shopDetailGoodsname=null;
    target.shopDetailType=null;
    target.shopDetailFactory=null;
    target.shopDetailBrand=null;
    target.shopDetailTime=null;
    target.shopDetailClass=null;
    target.shopDetailMaketype=null;
    target.shopDetailEntrepot=null;
    target.shopDetailAddress=null;
    target.nocontext=null;
    target.context=null;

    // Removing the listener releases the anonymous listener, which holds the activity through its
    // captured target.
    backView.setOnClickListener(null);
    backView=null;

  }
}
