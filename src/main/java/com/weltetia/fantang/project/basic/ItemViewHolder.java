package com.weltetia.fantang.project.basic;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView的ViewHolder基类
 */

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener itemClickListener;//子item的点击监听

    /**
     * Every row becomes a click target for this holder. A row with no background gets the theme's
     * selectable background so presses show feedback. Rows that already have a background keep it.
     */
    public ItemViewHolder(View itemView, AdapterView.OnItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(this);

        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();

            int top = itemView.getPaddingTop();
            int bottom = itemView.getPaddingBottom();
            int left = itemView.getPaddingLeft();
            int right = itemView.getPaddingRight();
            // If the theme does not resolve the attribute, no background is set, but the saved
            // padding is still reapplied.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }
            itemView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing.
        if (itemClickListener != null) {
            final int pos = getAdapterPosition();
            // A negative position is skipped, so the listener is never called with it.
            if (pos >= 0) {
                // The AdapterView argument is always null here, so listeners must not use their
                // parent parameter.
                itemClickListener.onItemClick(null, v, pos, getItemId());
            }
        }
    }

    /**
     * An id of 0 returns the row view itself. Any other id searches the row's subtree and may
     * return null.
     */
    public View findView(int resId) {
        return resId == 0 ? itemView : itemView.findViewById(resId);
    }


    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return This ViewHolder for chaining.
     */
    public ItemViewHolder setText(int viewId, CharSequence value) {
        // A missing view or one that is not a TextView is silently ignored, and the holder is
        // still returned for chaining.
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    public ItemViewHolder setTextFromRes(int viewId, @StringRes int strId) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
        return this;
    }

    /**
     * Will set the text color of a TextView from a color resource.
     *
     * @param viewId The view id.
     * @param color  The color resource id.
     * @return This ViewHolder for chaining.
     */
    public ItemViewHolder setTextColor(int viewId, int color) {
        View view = findView(viewId);
        // color is a color resource id, resolved through ContextCompat. A raw ARGB value passed
        // here is treated as a resource id.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return This ViewHolder for chaining.
     */
    public ItemViewHolder setImageResource(int viewId, int imageResId) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imageResId);
        }
        return this;
    }
}
