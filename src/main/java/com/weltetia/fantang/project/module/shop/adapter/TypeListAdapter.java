/*
 * Binds type entries through BaseQuickAdapter using the same row layout as the shop select list.
 * Each row shows the entry's name and, when the check flag is set, a highlight color and check
 * icon.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.ShopTypeListBean;

public class TypeListAdapter extends BaseQuickAdapter<ShopTypeListBean.TypeDataBean, BaseViewHolder> {
    Context context;

    public TypeListAdapter(Context context) {
        // BaseQuickAdapter inflates this layout for each row and hands it to convert.
        super(R.layout.item_shop_select);
        this.context = context;
    }

    // Binds one type entry and shows its check mark when selected
    @Override
    protected void convert(BaseViewHolder helper, ShopTypeListBean.TypeDataBean item) {
        TextView titleView = (TextView) helper.getView(R.id.item_select_title);
        ImageView checkView = (ImageView) helper.getView(R.id.item_select_image);

        titleView.setText(item.getName());
        // Each call sets both color and visibility, because the row may be recycled from a
        // differently checked entry. GONE also removes the icon's space.
        if (item.getCheck()) {
            titleView.setTextColor(Color.parseColor("#0298de"));
            checkView.setVisibility(View.VISIBLE);
        } else {
            titleView.setTextColor(Color.parseColor("#666666"));
            checkView.setVisibility(View.GONE);
        }
    }
}
