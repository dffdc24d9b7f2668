// Stand-in for the OkServer 3 download library: DownloadThreadPool (obfuscated com.b.b.a.c); one
// pool for the process, as OkDownload has.
package com.b.b.a;

import com.b.b.b.d;

public class c {
    private static d executor;

    /** getExecutor() */
    public static synchronized d a() {
        if (executor == null) executor = new d();
        return executor;
    }
}
