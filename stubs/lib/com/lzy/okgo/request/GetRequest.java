// Stand-in for the OkGo 3 HTTP library: GetRequest, params in the query.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> extends com.lzy.okgo.request.base.Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build() {
        return builder(true).get().build();
    }
}
