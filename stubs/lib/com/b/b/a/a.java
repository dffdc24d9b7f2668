// Stand-in for the OkServer 3 download library: DownloadListener (com.b.b.a.a); called on the main thread.
package com.b.b.a;

import com.b.a.j.e;

import java.io.File;

public interface a {
    void onProgress(e progress);

    void onFinish(File file, e progress);

    void onError(e progress);
}
