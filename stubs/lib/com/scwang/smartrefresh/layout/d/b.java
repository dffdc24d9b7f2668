// Stand-in for SmartRefreshLayout 1.0.x: OnLoadmoreListener (obfuscated d.b).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface b {

    /** onLoadmore */
    void a(h refreshlayout);
}
