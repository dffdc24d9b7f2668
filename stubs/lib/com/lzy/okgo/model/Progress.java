// Stand-in for the OkGo 3 HTTP library: Progress of a download.
package com.lzy.okgo.model;

import java.io.File;

/**
 * Lacks the library's size, speed, url and extra fields.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public volatile int status;
    public String folder;
    public String filePath;
    public float fraction;
    public com.lzy.okgo.request.base.Request<File, ?> request;
}
