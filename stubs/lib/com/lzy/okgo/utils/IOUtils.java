// Stand-in for the OkGo 3 HTTP library: IOUtils.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
