// Stand-in for the OkGo 3 HTTP library: GetRequest (obfuscated com.b.a.k.b), params in the query.
package com.b.a.k;

import okhttp3.Request;

public class b<T> extends com.b.a.k.a.e<T, b<T>> {

    public b(String url) {
        super(url);
    }

    @Override
    protected Request build() {
        return builder(true).get().build();
    }
}
