/*
 * Adapter that serves one list of items both to a RecyclerView and to ListView-style AdapterViews.
 * Both paths create holders through newViewHolder, which inflates the single layoutId and attaches
 * the click listener. Both paths bind through bindItem, which hands the item to the subclass's
 * convert. replaceAll and addAll notify the RecyclerView observers as well as the separate
 * DataSetObservable used by ListAdapter clients, so either kind of view refreshes.
 */
package com.weltetia.fantang.project.basic;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter implements ListAdapter {

    private final int layoutId;

    /**
     * The constructors copy the given collection into a new ArrayList, so later changes to the
     * caller's collection do not reach the adapter.
     */
    private final List<T> items;

    /**
     * Read only when a holder is created, so a listener set later applies only to holders made
     * after that.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Holds observers registered by ListAdapter clients; RecyclerView observers are kept
     * separately by the base class.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public ItemListAdapter(@LayoutRes int layoutId) {
        setHasStableIds(false);
        items = new ArrayList<T>();
        this.layoutId = layoutId;
    }
    public ItemListAdapter(Collection<T> items, @LayoutRes int layoutId) {
        setHasStableIds(false);
        this.items = new ArrayList<T>(items);
        this.layoutId = layoutId;
    }


    public ItemListAdapter(Collection<T> items, @LayoutRes int layoutId, AdapterView.OnItemClickListener clickListener) {
        setHasStableIds(false);
        setOnItemClickListener(clickListener);
        this.items = new ArrayList<T>(items);
        this.layoutId = layoutId;
    }

    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false),
                itemClickListener);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // A position past the end binds a null item instead of throwing, so convert must accept
        // null. For example, with 3 items, position 3 passes null.
        final T item = position < items.size() ? items.get(position) : null;
        convert(holder, item, position);
    }
    protected abstract void convert(ItemViewHolder viewHolder, T item, int position);

    @Override public int getCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Unlike bindItem, this throws IndexOutOfBoundsException for a position past the end.
     */
    @Override public Object getItem(int position) {
        return items.get(position);
    }

    public ItemListAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }


    /**
     * Replace all items in the adapter with new ones.
     *
     * @param newItems The new items to replace with.
     * @return Returns the adapter/self.
     */
    public ItemListAdapter<T> replaceAll(Collection<T> newItems) {
        items.clear();
        items.addAll(newItems);
        // Both notifications are needed: notifyDataSetChanged reaches RecyclerView observers, and
        // notifyDataChanged reaches the registered DataSetObservers.
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    public ItemListAdapter<T> addAll(Collection<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        RecyclerView.ViewHolder vh;
        // A recycled convertView carries its holder in its tag, set in the branch below when it
        // was first created, so it is rebound without inflating again.
        if (convertView != null) {
            vh = (RecyclerView.ViewHolder)convertView.getTag();
        }
        else {
            vh = newViewHolder(parent, getItemViewType(position));
            convertView = vh.itemView;
            convertView.setTag(vh);
        }

        // Do the binding
        bindItem((ItemViewHolder)vh, position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type matches the single layoutId that every holder inflates.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount()==0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
