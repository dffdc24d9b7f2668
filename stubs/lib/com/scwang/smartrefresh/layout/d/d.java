// Stand-in for SmartRefreshLayout 1.0.x: OnRefreshListener (obfuscated d.d).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface d {

    /** onRefresh */
    void a_(h refreshlayout);
}
