// Stand-in for the OkGo 3 HTTP library: Callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * The library's Callback also declares onStart, onFinish and progress hooks, which are absent
 * here.
 */
public interface Callback<T> {
    /** Runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** On the main thread. */
    void onSuccess(Response<T> response);

    /** On the main thread. */
    void onError(Response<T> response);
}
