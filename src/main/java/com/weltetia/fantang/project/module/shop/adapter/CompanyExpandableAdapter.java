/*
 * Turns a list of company entries into a two-level expandable list. Each entry is a group row
 * showing its enterprise name and an up or down arrow, and the entry's brands are its child rows,
 * highlighted with a check icon when their check flag is set. Counts and items are read from the
 * shared groups list on every call, so changes to that list appear once the list view rebinds.
 * getGroupView records each group's arrow ImageView in arrowViews before calling setArrow, so
 * setArrow works by group position only for groups that have already been bound.
 */
package com.weltetia.fantang.project.module.shop.adapter;

import android.graphics.Color;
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

public class CompanyExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The list is kept by reference. Group positions index it directly, and each entry's brand
     * list supplies that group's children.
     */
    List<ShopCompanyListBean.DataBean> groups;
    private static final String TAG = "IndicatorExpandableList";
    /**
     * Maps a group position to the arrow ImageView last bound for it. Recycled rows can leave one
     * ImageView stored under several positions, because put never clears the old keys.
     */
    private SparseArray<ImageView> arrowViews;

    public CompanyExpandableAdapter(List<ShopCompanyListBean.DataBean> groups) {
        this.groups = groups;
        arrowViews = new SparseArray<>();
    }

    // Switches the group's arrow icon between its expanded and collapsed state
    public void setArrow(int index, boolean isExpanded) {

        // The arrow is looked up by position, so getGroupView must already have stored it. The
        // icon depends on isExpanded alone.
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
        // The child count is the size of the group's brand list. For example, a company with 3
        // brands gives child positions 0 to 2.
        return groups.get(groupPosition).getBrands().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getBrands().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions. hasStableIds returns false, so the list does not expect an ID
        // to stay attached to the same entry after the data changes.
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
        CompanyGroupHolder holder;
        // A fresh row is inflated only when no recycled view is offered. The holder stored as the
        // view's tag lets a recycled row skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_fcompany, parent, false);
            holder = new CompanyGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_fcompany_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_fcompany_image);
            convertView.setTag(holder);
        } else {
            holder = (CompanyGroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groups.get(groupPosition).getEnterpriseName());

        // The arrow must be registered first, because setArrow reads it back from arrowViews by
        // this position.
        arrowViews.put(groupPosition, holder.iconView);
        setArrow(groupPosition, isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CompanyChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ccompany, parent, false);
            holder = new CompanyChildHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_ccompany_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_ccompany_image);
            convertView.setTag(holder);
        } else {
            holder = (CompanyChildHolder) convertView.getTag();
        }

        ShopCompanyListBean.DataBean.BrandsBean childData = groups.get(groupPosition).getBrands().get(childPosition);

        // A null brand entry returns the row untouched, so a recycled row keeps the previous
        // brand's text and styling.
        if (childData == null) {
            return convertView;
        }

        holder.titleView.setText(childData.getBrandName());
        // Both branches set the text color and the icon visibility, so a recycled row never keeps
        // stale check styling. GONE removes the icon's space, not just its drawing.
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
        // Expanding and collapsing only log here. The arrow icon follows the isExpanded value
        // passed to getGroupView.
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    /**
     * Caches the group row's title and arrow views, and is stored as that row's tag.
     */
    private static class CompanyGroupHolder {
        TextView titleView;
        ImageView iconView;
    }

    private static class CompanyChildHolder {
        TextView titleView;
        ImageView iconView;
    }
}
