// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (obfuscated com.a.a.a.a.e_2): a view
// holder that finds and keeps the row's views by id.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class e_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public e_2(View view) {
        super(view);
    }

    /** getView */
    public View g(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** setText */
    public e_2 a(int viewId, CharSequence value) {
        ((TextView) g(viewId)).setText(value);
        return this;
    }
}
