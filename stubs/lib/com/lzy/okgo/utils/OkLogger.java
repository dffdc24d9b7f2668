// Stand-in for the OkGo 3 HTTP library: OkLogger.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    public static void w(String message) {
        Log.w("OkGo", message);
    }
}
