// Stand-in for SmartRefreshLayout 1.0.x: the RefreshLayout interface (obfuscated a.h), under the
// names the app calls.
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

public interface h {

    ViewGroup getLayout();

    /** finishRefresh */
    void m();

    /** finishLoadmore */
    void n();
}
