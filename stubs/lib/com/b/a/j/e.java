// Stand-in for the OkGo 3 HTTP library: Progress of a download (obfuscated com.b.a.j.e).
package com.b.a.j;

import java.io.File;

public class e {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** tag */
    public String v;
    /** status */
    public volatile int E;
    public String folder;
    public String filePath;
    public float fraction;
    public com.b.a.k.a.e<File, ?> request;
}
