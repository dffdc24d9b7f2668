// Stand-in for the OkGo 3 HTTP library: Callback (obfuscated com.b.a.c.d).
package com.b.a.c;

import com.b.a.j.f;

public interface d<T> {
    /** Runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** onSuccess, on the main thread. */
    void a(f<T> response);

    /** onError, on the main thread. */
    void b(f<T> response);
}
