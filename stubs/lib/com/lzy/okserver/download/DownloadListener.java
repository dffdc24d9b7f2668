// Stand-in for the OkServer 3 download library: DownloadListener; called on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * OkServer's listener is an abstract class built with a tag, and it also gets onStart and
 * onRemove.
 */
public interface DownloadListener {
    void onProgress(Progress progress);

    void onFinish(File file, Progress progress);

    void onError(Progress progress);
}
