// Stand-in for the OkServer 3 download library: DownloadThreadPool; one
// pool for the process, as OkDownload has.
package com.lzy.okserver.download;

import com.lzy.okserver.task.XExecutor;

public class DownloadThreadPool {
    private static XExecutor executor;

    public static synchronized XExecutor getExecutor() {
        if (executor == null) executor = new XExecutor();
        return executor;
    }
}
