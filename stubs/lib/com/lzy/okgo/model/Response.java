// Stand-in for the OkGo 3 HTTP library: Response.
package com.lzy.okgo.model;

import okhttp3.Headers;

/**
 * No status code or exception here, unlike the library.
 */
public class Response<T> {
    private final T body;
    private final Headers headers;

    public Response(T body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    /** Null when no response arrived. */
    public Headers headers() {
        return headers;
    }

    public T body() {
        return body;
    }
}
