/*
 * Binds InfoBean items into the same item_my_info rows that MyInfoAdapter uses, with a ViewHolder
 * kept in each row's tag. Only the first row gets the larger blue title; every other row gets the
 * 15 sp title_color style. The two divider views are looked up but never changed here, so they
 * keep the visibility the layout gives them.
 */
package com.weltetia.fantang.project.module.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.InfoBean;

import java.util.List;

public class SimpleMyInfoAdapter extends BaseAdapter {
    Context context;
    List<InfoBean> infos;

    public SimpleMyInfoAdapter(Context context, List<InfoBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views skip inflation and reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_info, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_info_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_info_name);
            holder.lineTop = convertView.findViewById(R.id.item_info_line1);
            holder.lineBottom = convertView.findViewById(R.id.item_info_line2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InfoBean info = infos.get(position);
        // A null item returns the row without setting text or styling.
        if (info == null) {
            return convertView;
        }
        // Clearing on an empty title stops a recycled row from keeping the title of the row it
        // last showed.
        if (!TextUtils.isEmpty(info.getTitle())) {
            holder.titleView.setText(info.getTitle());
        } else {
            holder.titleView.setText("");
        }
        holder.nameView.setText(info.getName());

        // Each branch sets both size and colour, so a row recycled from position 0 loses the
        // highlight.
        if (position == 0) {
            holder.titleView.setTextSize(17);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_blue));
        } else {
            holder.titleView.setTextSize(15);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_color));
        }
        return convertView;
    }


    private class ViewHolder {
        TextView titleView;
        TextView nameView;
        View lineTop;
        View lineBottom;
    }
}
