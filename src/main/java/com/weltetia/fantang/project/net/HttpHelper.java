package com.weltetia.fantang.project.net;

import android.text.TextUtils;

import com.weltetia.fantang.project.basic.PreferenceHelper;

/**
 * Builds the requests ApiClient sends; each carries the stored login token as the Authorization
 * header when there is one.
 */
public class HttpHelper {

    public static <T> com.b.a.k.b<T> get(String url) {
        return withToken(new com.b.a.k.b<T>(url));
    }

    public static <T> com.b.a.k.f<T> post(String url) {
        return withToken(new com.b.a.k.f<T>(url));
    }

    private static <R extends com.b.a.k.a.e> R withToken(R request) {
        String token = PreferenceHelper.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
        return request;
    }
}
