// Stand-in for the OkGo 3 HTTP library (com.lzy.okgo.request.base.Request):
// builds the request and really sends it with OkHttp; callbacks run on the Android main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {
    /**
     * A plain default OkHttpClient; OkGo sends through the client set on OkGo.getInstance(), so
     * timeouts, interceptors and cookies configured there don't apply here.
     */
    private static final OkHttpClient client = new OkHttpClient();

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        // isReplace is ignored, and a repeated key always takes the new value; in OkGo, passing
        // false keeps the earlier values beside it.
        if (params != null) this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** GET puts the params in the query; POST in a form body, or in the query beside a JSON body. */
    protected abstract okhttp3.Request build();

    protected okhttp3.Request.Builder builder(boolean paramsInUrl) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (paramsInUrl) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).headers(headers.build()).tag(tag);
    }

    public Call call() {
        return client.newCall(build());
    }

    /** HTTP 404 and 5xx, network failures and conversion failures go to onError. */
    public void execute(final com.lzy.okgo.callback.Callback<T> callback) {
        // Only onSuccess or onError is ever called; OkGo also calls onStart before sending and
        // onFinish after either.
        call().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new com.lzy.okgo.model.Response<T>(null, null), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = response.code() != 404 && response.code() < 500;
                T body = null;
                try {
                    if (success) body = callback.convertResponse(response);
                } catch (Throwable t) {
                    success = false;
                } finally {
                    response.close();
                }
                deliver(callback, new com.lzy.okgo.model.Response<T>(body, response.headers()), success);
            }
        });
    }

    private static <T> void deliver(final com.lzy.okgo.callback.Callback<T> callback, final com.lzy.okgo.model.Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
