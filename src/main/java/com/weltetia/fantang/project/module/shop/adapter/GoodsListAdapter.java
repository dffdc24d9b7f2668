/*
 * Binds goods entries to list rows through BaseQuickAdapter, which inflates the layout passed to
 * super and calls convert for each entry shown. Every field comes from the entry's nested goods
 * object, and the price gets a yuan sign only when it is non-empty.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.beans.ShopGodsListBean;

public class GoodsListAdapter extends BaseQuickAdapter<ShopGodsListBean.GoodslistBean, BaseViewHolder> {
    Context context;

    public GoodsListAdapter(Context context) {
        // BaseQuickAdapter inflates this layout for every row.
        super(R.layout.item_shop_lists);
        this.context = context;
    }

    // Binds one goods entry to its row views
    @Override
    protected void convert(BaseViewHolder helper, ShopGodsListBean.GoodslistBean item) {
        TextView shopTitleView = (TextView) helper.getView(R.id.shop_list_title);
        TextView shopPriceView = (TextView) helper.getView(R.id.shop_list_price);
        TextView shopTypeView = (TextView) helper.getView(R.id.shop_list_typename);
        TextView shopCompanyView = (TextView) helper.getView(R.id.shop_list_companyname);
        TextView shopMakeView = (TextView) helper.getView(R.id.shop_list_makename);
        TextView shopAddressView = (TextView) helper.getView(R.id.shop_list_addressname);

        // All displayed values live in this nested object. The branch below clears the row when it
        // is missing.
        ShopGodsListBean.GoodslistBean.GoodsBean data = item.getGoods();
        // A row without goods data gets empty texts, so a recycled row drops the previous entry's.
        if (data == null || item == null) {
            shopTitleView.setText("");
            shopTypeView.setText("");
            shopCompanyView.setText("");
            shopMakeView.setText("");
            shopAddressView.setText("");
            // The price view gets a single space rather than "", the same value the empty-price
            // case below uses.
            shopPriceView.setText(" ");
            return;
        }
        // Each field goes through DataUtils.toSafeString before it is set.
        shopTitleView.setText(DataUtils.toSafeString(data.getName()));
        shopTypeView.setText(DataUtils.toSafeString(data.getProductName()));
        shopCompanyView.setText(DataUtils.toSafeString(data.getEnterpriseNameAbbr()));
        shopMakeView.setText(DataUtils.toSafeString(data.getProcessName()));
        shopAddressView.setText(DataUtils.toSafeString(data.getWarehouseName()));

        // The emptiness check runs on the toSafeString result, but the shown text joins the raw
        // getLatestQuotePrice value, so a price of 12.5 displays as "¥12.5".
        if (!TextUtils.isEmpty(DataUtils.toSafeString(data.getLatestQuotePrice()))) {
            shopPriceView.setText("¥" + data.getLatestQuotePrice());
        } else {
            shopPriceView.setText(" ");
        }
    }
}
