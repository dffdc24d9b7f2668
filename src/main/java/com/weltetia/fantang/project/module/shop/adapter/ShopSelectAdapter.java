/*
 * Shows ShopSelectBean entries as selectable rows. Each row has a name and a check icon that
 * appears, with a highlight text color, when the entry's check flag is set. Rows are recycled
 * through a holder kept in the view's tag, and a null list yields zero rows.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.ShopSelectBean;

import java.util.List;

public class ShopSelectAdapter extends BaseAdapter {
    List<ShopSelectBean> items;
    Context context;

    public ShopSelectAdapter(Context context, List<ShopSelectBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so getView is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectHolder holder;
        View view;
        if (convertView == null) {
            holder = new SelectHolder();
            // Inflated with a null parent, so no parent layout parameters are applied at
            // inflation. The holder tag spares recycled rows the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_select, null);
            holder.titleView = (TextView) view.findViewById(R.id.item_select_title);
            holder.checkView = (ImageView) view.findViewById(R.id.item_select_image);
            view.setTag(holder);
        } else {
            holder = (SelectHolder) convertView.getTag();
            view = convertView;
        }

        // Read without a null check on items. getCount only reports rows when the list is
        // non-null.
        ShopSelectBean data = items.get(position);
        holder.titleView.setText(data.getName());
        // Both branches set the text color and the icon visibility, so a recycled row cannot keep
        // a previous entry's check state. GONE frees the icon's space for unchecked rows.
        if (data.getCheck()) {
            holder.titleView.setTextColor(Color.parseColor("#0298de"));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the title and check views of one row.
     */
    private class SelectHolder {
        TextView titleView;
        ImageView checkView;
    }
}
