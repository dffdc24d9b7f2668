/*
 * Turns a list of company entries into a two-level expandable list whose children are each entry's
 * factories rather than its brands. Group rows show the enterprise name and an up or down arrow.
 * Child rows show a factory label and, when the factory's check flag is set, the highlight color
 * and a check icon. getGroupView stores each group's arrow ImageView in arrowViews by position,
 * then setArrow switches that stored icon. Counts and items are read live from the groups list on
 * every call.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.ShopCompanyListBean;

import java.util.List;

public class FactoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference. Group positions index this list, and each entry's factory list supplies
     * the children.
     */
    List<ShopCompanyListBean.DataBean> groups;
    private static final String TAG = "IndicatorExpandableList";
    /**
     * Position-to-arrow map filled by getGroupView. With recycled rows, one ImageView may sit
     * under several positions, since old keys are not removed.
     */
    private SparseArray<ImageView> arrowViews;

    public FactoryExpandableAdapter(List<ShopCompanyListBean.DataBean> groups) {
        this.groups = groups;
        arrowViews = new SparseArray<>();
    }

    // Switches the group's arrow icon between its expanded and collapsed state
    public void setArrow(int index, boolean isExpanded) {

        // Depends on getGroupView having stored an arrow for this index. Expanded selects the up
        // icon and collapsed the down icon.
        if (isExpanded) {
            arrowViews.get(index).setImageResource(R.mipmap.shop_arrow_up);
        } else {
            arrowViews.get(index).setImageResource(R.mipmap.shop_arrow_down);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from the factory list, so a group with 2 factories reports 2 children at
        // positions 0 and 1.
        return groups.get(groupPosition).getFactorys().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getFactorys().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as IDs. hasStableIds returns false, so these IDs are not promised to
        // follow an entry when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FactoryGroupHolder holder;
        // Rows are inflated only when the list offers no recycled view. Otherwise the tagged
        // holder supplies the cached views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_fcompany, parent, false);
            holder = new FactoryGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_fcompany_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_fcompany_image);
            convertView.setTag(holder);
        } else {
            holder = (FactoryGroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groups.get(groupPosition).getEnterpriseName());

        // Store the arrow before setArrow runs, since setArrow fetches it from arrowViews by
        // position.
        arrowViews.put(groupPosition, holder.iconView);
        setArrow(groupPosition, isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FactoryChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ccompany, parent, false);
            holder = new FactoryChildHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_ccompany_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_ccompany_image);
            convertView.setTag(holder);
        } else {
            holder = (FactoryChildHolder) convertView.getTag();
        }

        ShopCompanyListBean.DataBean.FactorysBean childData = groups.get(groupPosition).getFactorys().get(childPosition);

        // A null factory entry leaves the row as inflated or recycled, so any earlier text and
        // styling stay.
        if (childData == null) {
            return convertView;
        }

        // Shows getFristNanme when it is non-empty and otherwise falls back to getFactoryName.
        // TextUtils.isEmpty counts both null and "" as empty, so either case shows the factory
        // name.
        if (TextUtils.isEmpty(childData.getFristNanme())) {
            holder.titleView.setText(childData.getFactoryName());
        } else {
            holder.titleView.setText(childData.getFristNanme());
        }

        // Text color and icon visibility are set in both branches so recycled rows lose the last
        // entry's state. GONE also drops the icon's space.
        if (childData.getCheck()) {
            holder.titleView.setTextColor(Color.parseColor("#0298de"));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Only logs. The arrow icon is driven by the isExpanded value given to getGroupView.
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    /**
     * Holds the group row's title and arrow views as the row's tag.
     */
    private static class FactoryGroupHolder {
        TextView titleView;
        ImageView iconView;
    }

    private static class FactoryChildHolder {
        TextView titleView;
        ImageView iconView;
    }
}
