// Stand-in for the OkGo 3 HTTP library: PostRequest, form params or a JSON body.
package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends com.lzy.okgo.request.base.Request<T, PostRequest<T>> {
    private String json;
    private boolean spliceUrl;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Params go to the query string. */
    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    @Override
    protected Request build() {
        // A JSON body sends the params in the query here; the library does so only with
        // isSpliceUrl(true).
        boolean paramsInUrl = json != null || spliceUrl;
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (!paramsInUrl) {
                for (java.util.Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        }
        return builder(paramsInUrl).post(body).build();
    }
}
