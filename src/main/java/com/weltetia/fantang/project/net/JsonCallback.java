/*
 * Reads the whole response body as a string and casts the parsed JSONObject to T without a check.
 * T must therefore be JSONObject or one of its supertypes for the value to be usable by
 * subclasses.
 */
package com.weltetia.fantang.project.net;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Hands the response body to onSuccess(...) as a JSONObject, or null when the body is not a JSON
 * object; onError(...) receives failures.
 */
public abstract class JsonCallback<T> implements com.lzy.okgo.callback.Callback<T> {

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
    public void onError(com.lzy.okgo.model.Response<T> response) {
    }
}
