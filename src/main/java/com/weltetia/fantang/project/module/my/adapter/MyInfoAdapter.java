/*
 * Binds InfoBean items into item_my_info rows, each with a title, a name and two divider lines.
 * getView reuses child views through a ViewHolder kept in the row tag and picks the styling by
 * fixed positions: positions 0 and 4 get a larger blue title, position 3 shows only the bottom
 * divider, and the last row otherwise shows no divider.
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

public class MyInfoAdapter extends BaseAdapter {
    Context context;
    List<InfoBean> infos;

    public MyInfoAdapter(Context context, List<InfoBean> infos) {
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
        // Inflation and lookups happen once per row view; recycled views bring their holder back
        // from the tag.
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
        // A null item returns the row without setting any text, styling or divider.
        if (info == null) {
            return convertView;
        }
        // An empty title clears the title view, so a recycled row does not keep the previous row's
        // title.
        if (!TextUtils.isEmpty(info.getTitle())) {
            holder.titleView.setText(info.getTitle());
        } else {
            holder.titleView.setText("");
        }
        holder.nameView.setText(info.getName());

        // Both branches set size and colour, so a recycled highlighted row is reset when it moves
        // to a plain position; sizes are in sp, TextView's default unit.
        if (position == 0 || position == 4) {
            holder.titleView.setTextSize(17);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_blue));
        } else {
            holder.titleView.setTextSize(15);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_color));
        }

        // Position 3 shows the bottom line and hides the top one even when it is the last row; any
        // other last row hides both lines; every other row shows only the top line. With five
        // items, position 4 is last and shows neither.
        if (position == 3) {
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.lineTop.setVisibility(View.GONE);
        } else {
            holder.lineBottom.setVisibility(View.GONE);
            if (position == infos.size() - 1) {
                holder.lineTop.setVisibility(View.GONE);
            } else {
                holder.lineTop.setVisibility(View.VISIBLE);
            }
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
