// Stand-in for the OkGo 3 HTTP library: IOUtils (obfuscated com.b.a.l.c).
package com.b.a.l;

import java.io.File;

public class c {
    /** createFolder(String) */
    public static boolean d(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
