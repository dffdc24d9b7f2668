/*
 * Shows one goods listing passed in the launching intent as a serializable
 * ShopGodsListBean.GoodslistBean. initViews sets the screen title and reads the bean. When the
 * bean is present it runs fillGoodsInfo, which fills the header and detail text views from the
 * bean's goods record, and then fillPictures, which adds one image view per picture. The back icon
 * finishes the activity.
 */
package com.weltetia.fantang.project.module.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.beans.ShopGodsListBean;
import com.weltetia.fantang.project.views.ScalableImageView;
import com.bumptech.glide.Glide;

public class ShopDetailsActivity extends BaseActivity {
    public static String EXTRA_SHOP_BEAN = "shopbean";

    @BindView(R.id.title)
    TextView title;
    /**
     * Set only in initViews from the intent extra; both fill methods read it and expect it to be
     * non-null.
     */
    ShopGodsListBean.GoodslistBean goodsBean;
    @BindView(R.id.shop_headdetail_title)
    TextView shopHeaddetailTitle;
    @BindView(R.id.shop_headdetail_pricename)
    TextView shopHeaddetailPricename;
    @BindView(R.id.shop_headdetail_typename)
    TextView shopHeaddetailTypename;
    @BindView(R.id.shop_headdetail_companyname)
    TextView shopHeaddetailCompanyname;
    @BindView(R.id.shop_headdetail_makename)
    TextView shopHeaddetailMakename;
    @BindView(R.id.shop_headdetail_addressname)
    TextView shopHeaddetailAddressname;
    @BindView(R.id.shop_detail_nocontext)
    TextView nocontext;
    @BindView(R.id.shop_detail_context)
    TextView context;
    @BindView(R.id.shop_detail_image_layout)
    LinearLayout addImageLayout;
    @BindView(R.id.shop_detail_supplier)
    TextView shopDetailSupplier;
    @BindView(R.id.shop_detail_person)
    TextView shopDetailPerson;
    @BindView(R.id.shop_detail_phone)
    TextView shopDetailPhone;
    @BindView(R.id.shop_detail_goodsname)
    TextView shopDetailGoodsname;
    @BindView(R.id.shop_detail_type)
    TextView shopDetailType;
    @BindView(R.id.shop_detail_factory)
    TextView shopDetailFactory;
    @BindView(R.id.shop_detail_brand)
    TextView shopDetailBrand;
    @BindView(R.id.shop_detail_time)
    TextView shopDetailTime;
    @BindView(R.id.shop_detail_class)
    TextView shopDetailClass;
    @BindView(R.id.shop_detail_maketype)
    TextView shopDetailMaketype;
    @BindView(R.id.shop_detail_entrepot)
    TextView shopDetailEntrepot;
    @BindView(R.id.shop_detail_address)
    TextView shopDetailAddress;
    @BindView(R.id.shop_detail_noimage)
    TextView noImageText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initViews() {
        title.setText("商品详情");
        // Without the extra, or with a null bean, every view keeps its layout content.
        if (getIntent().hasExtra(EXTRA_SHOP_BEAN)) {
            goodsBean = (ShopGodsListBean.GoodslistBean) getIntent().getSerializableExtra(EXTRA_SHOP_BEAN);
            if (goodsBean == null) {
                return;
            }
            fillGoodsInfo();
            // Pictures come from the outer bean, so they are still added when fillGoodsInfo
            // returns early for a missing goods record.
            fillPictures();
        }
    }


    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void fillGoodsInfo() {
        // A null goods record leaves all the text views unfilled.
        if (goodsBean.getGoods() == null) return;
        // The header block and the detail table share values: the name, enterprise, level, process
        // and warehouse name are each written to two views.
        ShopGodsListBean.GoodslistBean.GoodsBean goodsInfo = goodsBean.getGoods();

        //商品标题
        shopHeaddetailTitle.setText(DataUtils.toSafeString(goodsInfo.getName()));
        //商品价格
        if (!TextUtils.isEmpty(DataUtils.toSafeString(goodsInfo.getLatestQuotePrice()))) {
            // Reached only when the price's safe string is non-empty; the raw getter value is
            // shown between ¥ and 元/吨, and the else branch sets a single space.
            shopHeaddetailPricename.setText("¥" + goodsInfo.getLatestQuotePrice() + "元/吨");
        } else {
            shopHeaddetailPricename.setText(" ");
        }
        //商品等级
        shopHeaddetailTypename.setText(DataUtils.toSafeString(goodsInfo.getLevelName()));
        //企业名称
        shopHeaddetailCompanyname.setText(DataUtils.toSafeString(goodsInfo.getEnterpriseName()));
        //商品加工程度
        shopHeaddetailMakename.setText(DataUtils.toSafeString(goodsInfo.getProcessName()));
        //商品仓库名称
        shopHeaddetailAddressname.setText(DataUtils.toSafeString(goodsInfo.getWarehouseName()));

        // 发货单位
        shopDetailSupplier.setText(DataUtils.toSafeString(goodsInfo.getEnterpriseName()));
        //商品负责人
        shopDetailPerson.setText(DataUtils.toSafeString(goodsInfo.getContactPerson()));
        //负责人联系方式
        shopDetailPhone.setText(DataUtils.toSafeString(goodsInfo.getContactPhone()));
        //商品名称
        shopDetailGoodsname.setText(DataUtils.toSafeString(goodsInfo.getName()));
        //商品类别
        shopDetailType.setText(DataUtils.toSafeString(goodsInfo.getProductName()));
        //厂家名称
        shopDetailFactory.setText(DataUtils.toSafeString(goodsInfo.getFactoryName()));
        //商品品牌
        shopDetailBrand.setText(DataUtils.toSafeString(goodsInfo.getBrandName()));
        //商品季节
        shopDetailTime.setText(DataUtils.toSafeString(goodsInfo.getSeasonName()));
        //商品品级
        shopDetailClass.setText(DataUtils.toSafeString(goodsInfo.getLevelName()));
        //商品加工程度
        shopDetailMaketype.setText(DataUtils.toSafeString(goodsInfo.getProcessName()));
        //仓库名称
        shopDetailEntrepot.setText(DataUtils.toSafeString(goodsInfo.getWarehouseName()));
        //仓库地址
        shopDetailAddress.setText(DataUtils.toSafeString(goodsInfo.getWarehouseAddr()));
        // An empty description shows the nocontext placeholder and hides the description view;
        // otherwise the reverse, with the text set.
        if (TextUtils.isEmpty(DataUtils.toSafeString(goodsInfo.getGoodsDescribe()))) {
            nocontext.setVisibility(View.VISIBLE);
            context.setVisibility(View.GONE);
        } else {
            nocontext.setVisibility(View.GONE);
            context.setVisibility(View.VISIBLE);
            context.setText(goodsInfo.getGoodsDescribe());
        }
    }

    public void fillPictures() {
        // A null or empty list shows only the no-image text; the image container's visibility is
        // set only in the other branch.
        if (goodsBean.getPicList() == null || goodsBean.getPicList().size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
        } else {
            noImageText.setVisibility(View.GONE);
            for (int i = 0; i < goodsBean.getPicList().size(); i++) {
                ScalableImageView imageView = new ScalableImageView(mContext);
                // Each image is as wide as DataUtils.getAvailableWidth(this, 40) returns and three
                // fifths as tall, dividing before multiplying: a width of 1003 gives 1003 / 5 =
                // 200, times 3 = 600.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DataUtils.getAvailableWidth(this, 40), DataUtils.getAvailableWidth(this, 40) / 5 * 3);
                // A 10-pixel bottom margin separates the stacked pictures.
                imgParams.setMargins(0, 0, 0, 10);
                imageView.setLayoutParams(imgParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //将图片放到imageview中
                String url = ApiUrls.BASE_URL + goodsBean.getPicList().get(i).getPicURI();
                // Picture paths are appended to ApiUrls.BASE_URL; new_erro is shown when a load
                // fails, and the application context ties the request to the application rather
                // than this activity.
                Glide.with(mContext.getApplicationContext())
                        .load(url)
                        .error(R.mipmap.new_erro)
                        .into(imageView);
                // Views are appended, so the container holds one image per picture in list order.
                addImageLayout.addView(imageView);
            }
            addImageLayout.setVisibility(View.VISIBLE);
        }

    }
}
