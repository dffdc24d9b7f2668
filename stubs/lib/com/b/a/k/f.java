// Stand-in for the OkGo 3 HTTP library: PostRequest (obfuscated com.b.a.k.f), form params or a JSON body.
package com.b.a.k;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class f<T> extends com.b.a.k.a.e<T, f<T>> {
    private String json;
    private boolean spliceUrl;

    public f(String url) {
        super(url);
    }

    /** upJson(String) */
    public f<T> b(String json) {
        this.json = json;
        return this;
    }

    /** isSpliceUrl(boolean): params go to the query string. */
    public f<T> a(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    @Override
    protected Request build() {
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
