// Stand-in for SmartRefreshLayout 1.0.x: the RefreshLayout interface, under the names the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    void finishRefresh();

    void finishLoadmore();
}
