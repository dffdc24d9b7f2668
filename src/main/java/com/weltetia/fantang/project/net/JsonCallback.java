package com.weltetia.fantang.project.net;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Hands the response body to a(...) as a JSONObject, or null when the body is not a JSON object;
 * b(...) receives failures.
 */
public abstract class JsonCallback<T> implements com.b.a.c.d<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        try {
            return (T) new JSONObject(response.body().string());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void b(com.b.a.j.f<T> response) {
    }
}
