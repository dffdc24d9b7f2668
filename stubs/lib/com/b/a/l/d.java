// Stand-in for the OkGo 3 HTTP library: OkLogger (obfuscated com.b.a.l.d).
package com.b.a.l;

import android.util.Log;

public class d {
    /** w(String) */
    public static void d(String message) {
        Log.w("OkGo", message);
    }
}
