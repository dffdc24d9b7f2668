/*
 * Shows a list of strings as rows with one title each. Recycled rows are reused through a holder
 * stored as the view's tag.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.fantang.project.R;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    List<String> items;
    Context context;

    public SearchListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which keeps the list from calling getView or getItem
        // with a position.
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
        SearchHolder holder;
        View view;
        // The row is inflated with a null parent, so the inflater does not apply layout parameters
        // from a parent. Recycled rows reuse their tagged holder and skip findViewById.
        if (convertView == null) {
            holder = new SearchHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);
            holder.titleView = (TextView) view.findViewById(R.id.item_search_title);
            view.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
            view = convertView;
        }

        // items is read without a null check. That is reachable only when getCount reported rows,
        // which needs a non-null list.
        String data = items.get(position);
        holder.titleView.setText(data);
        return view;
    }

    private class SearchHolder {
        TextView titleView;
    }
}
