/*
 * Starts every okgo GET and POST request with the login token read from preferences at the moment
 * the request is built. A token saved or removed later affects only requests built after that.
 */
package com.weltetia.fantang.project.net;

import android.text.TextUtils;

import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

/**
 * Builds the requests ApiClient sends; each carries the stored login token as the Authorization
 * header when there is one.
 */
public class HttpHelper {

    public static <T> GetRequest<T> get(String url) {
        return withToken(new GetRequest<T>(url));
    }

    public static <T> PostRequest<T> post(String url) {
        return withToken(new PostRequest<T>(url));
    }

    private static <R extends Request> R withToken(R request) {
        String token = PreferenceHelper.getInstance().getString("token");
        // An empty or missing token means no Authorization header is sent at all.
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
        return request;
    }
}
