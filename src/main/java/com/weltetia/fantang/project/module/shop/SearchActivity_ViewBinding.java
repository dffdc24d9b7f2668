/*
 * Connects SearchActivity's ButterKnife-annotated fields and click handler to the views of its
 * layout. The constructor finds the edit text and list view through Utils.findRequiredViewAsType,
 * which fails when a view is missing, and routes clicks on search_go to target.onClick through a
 * debouncing listener. unbind nulls those fields and removes the listener.
 */
package com.weltetia.fantang.project.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchGoView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Given only the activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.search_editext, "field 'searchEditext'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'listView'", ListView.class);
    searchGoView = Utils.findRequiredView(source, R.id.search_go, "method 'onClick'");
    // Only search_go is wired here; the header clear icon gets its listener in initViews().
    searchGoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditext = null;
    target.listView = null;

    searchGoView.setOnClickListener(null);
    searchGoView = null;
  }
}
