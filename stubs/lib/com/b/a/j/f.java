// Stand-in for the OkGo 3 HTTP library: Response (obfuscated com.b.a.j.f).
package com.b.a.j;

import okhttp3.Headers;

public class f<T> {
    private final T body;
    private final Headers headers;

    public f(T body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    /** headers(); null when no response arrived. */
    public Headers c() {
        return headers;
    }

    /** body() */
    public T e() {
        return body;
    }
}
