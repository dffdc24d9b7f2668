/*
 * Wraps HttpHelper GET and POST requests so callers get parsed results through ResultCallback
 * instead of raw responses. getData, postData and postJsonData share one success path. They store
 * the Authorization header as "token" in PreferenceHelper and read the body's "code". On "302"
 * they send the user to LoginActivity, on any other code but "0000" they report "codeMsg" through
 * onFailure, and otherwise they convert "data" with GsonUtils.fromJson2 into the caller's Type.
 * Errors reaching JsonCallback.onError go to the caller's onError as body text or an empty string,
 * while the other methods hand a caller's own callback straight to HttpHelper or drop the result.
 */
package com.weltetia.fantang.project.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.login.LoginActivity;
import com.google.gson.Gson;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Each handler below calls at most one of these methods per response, and some outcomes call
     * none: code "302", a missing "code" or "codeMsg", or a missing "data".
     */
    public interface ResultCallback<T>{
        void onSuccess(T data);
        void onFailure(String msg);
        void onError(String error);
    }

    /**
     * clazz is a reflective Type, not a Class, so a generic target such as a list of beans can be
     * passed and handed on to GsonUtils.fromJson2 unchanged.
     */
    public static <T> void getData(final Context context,String url, Object tag,
                                   Map<String,String> map, final Type clazz, final ResultCallback<T> callback){
        HttpHelper.<JSONObject>get(url)
                .tag(tag)
                .params(map)
                .execute(new JsonCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        Headers headers = response.headers();
                        // Names are compared with exact case, so a header sent as "authorization"
                        // is never stored, while headers.get then looks the value up by name.
                        for (int i = 0; i < headers.size(); i++) {
                            if (headers.name(i).equals("Authorization")){
                                PreferenceHelper.getInstance().putString("token", headers.get("Authorization"));
                                break;
                            }
                        }

                        try {
                            // A null body goes to onError("") before any parsing, since every
                            // getString below would throw a NullPointerException, which the
                            // JSONException catch does not handle.
                            if(response.body()==null){
                                callback.onError("");
                                return;
                            }
                            // Android's getString turns a non-string value into text, so a body
                            // {"code":302} still yields "302" and reaches the login branch. A
                            // missing "code" throws and is caught below with no callback.
                            String code = response.body().getString("code");
                            if (!code.equals("0000")) {
                                // The login redirect returns without calling the callback. With a
                                // null context nothing is shown and the request ends silently.
                                if (code.equals("302")){
                                    if (context != null) {
                                        ToastUtil.showAppToast("你的登录已经超时请重新登录");
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }
                                    return;
                                }
                                // If "codeMsg" is absent, getString throws, the catch below
                                // swallows it, and onFailure is never called.
                                callback.onFailure(response.body().getString("codeMsg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            // An object "data" is converted on its own, e.g.
                            // {"code":"0000","data":{"id":1}} passes {"id":1} to fromJson2. A
                            // missing, null or non-object "data" throws here and drops into the
                            // fallbacks below.
                            JSONObject dataObj = response.body().getJSONObject("data");
                            if(dataObj!=null){
                                T t = GsonUtils.fromJson2(dataObj.toString(), clazz);
                                callback.onSuccess(t);

                            }else{
                                callback.onSuccess(null);

                            }
                        } catch (JSONException e) {
                            try {
                                // getJSONArray only tests that "data" is an array. The conversion
                                // then uses the whole body, not just the array, so clazz must
                                // describe the full envelope in this case.
                                response.body().getJSONArray("data");
                                T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                                callback.onSuccess(t);
                            } catch (JSONException e1) {
                                try {//data对象是null
                                    // Reached when "data" is neither object nor array. A JSON null
                                    // comes back as the text "null", and a missing key throws to
                                    // the last catch. If DataUtils.normalize leaves text, the
                                    // whole body is converted, otherwise onSuccess(null).
                                    String beanStr = response.body().getString("data");
                                    if(!TextUtils.isEmpty(DataUtils.normalize(beanStr))){
                                        T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                                        callback.onSuccess(t);
                                    }else{
                                        callback.onSuccess(null);

                                    }
                                } catch (JSONException e2) {
                                    // Only a missing "data" key lands here, and the caller
                                    // receives no callback at all.
                                    e2.printStackTrace();
                                }
                            }

                        }
                    }

                    // After super.onError runs, onError gets the response body as text when there is
                    // one, else an empty string.
                    @Override
                    public void onError(Response<JSONObject> response) {
                        super.onError(response);
                        if(response.body()!=null){
                            callback.onError(response.body().toString());
                        }else{
                            callback.onError("");
                        }
                    }
                });
    }

    /**
     * Same flow as getData, but it sends a POST with map as its parameters. Changes to the shared
     * success path must be copied to all three wrappers.
     */
    public static <T> void postData(final Context context,String url, Object tag,
                                   Map<String,String> map, final Type clazz, final ResultCallback<T> callback){
        HttpHelper.<JSONObject>post(url)
                .tag(tag)
                .params(map)
                .execute(new JsonCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        Headers headers = response.headers();
                        // Same header scan as getData, and it overwrites any earlier stored token
                        // each time a response carries the header.
                        for (int i = 0; i < headers.size(); i++) {
                            if (headers.name(i).equals("Authorization")){
                                PreferenceHelper.getInstance().putString("token", headers.get("Authorization"));
                                break;
                            }
                        }

                        try {
                            if(response.body()==null){
                                callback.onError("");
                                return;
                            }
                            // {"code":"0000"} continues to the data parsing, {"code":"302"}
                            // redirects, and {"code":"500","codeMsg":"x"} calls onFailure("x").
                            String code = response.body().getString("code");
                            if (!code.equals("0000")) {
                                if (code.equals("302")){
                                    if (context != null) {
                                        ToastUtil.showAppToast("你的登录已经超时请重新登录");
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }
                                    return;
                                }
                                callback.onFailure(response.body().getString("codeMsg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            // Object "data" is narrowed to its inner object, while array or scalar
                            // "data" is converted from the whole body in the catches below.
                            JSONObject dataObj = response.body().getJSONObject("data");
                            if(dataObj!=null){
                                T t = GsonUtils.fromJson2(dataObj.toString(), clazz);
                                callback.onSuccess(t);

                            }else{
                                callback.onSuccess(null);

                            }
                        } catch (JSONException e) {
                            try {
                                response.body().getJSONArray("data");
                                // Whole-body conversion, as in getData, so clazz must fit the
                                // envelope with its array field.
                                T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                                callback.onSuccess(t);
                            } catch (JSONException e1) {
                                try {//data对象是null
                                    String beanStr = response.body().getString("data");
                                    if(!TextUtils.isEmpty(DataUtils.normalize(beanStr))){
                                        T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                                        callback.onSuccess(t);
                                    }else{
                                        callback.onSuccess(null);

                                    }
                                } catch (JSONException e2) {
                                    // As in getData, no callback is called when "data" is absent.
                                    e2.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        super.onError(response);
                        if(response.body()!=null){
                            callback.onError(response.body().toString());
                        }else{
                            callback.onError("");
                        }
                    }
                });
    }

    /**
     * Fires a GET and ignores the reply: there is no token storage and no code check. A failure
     * only runs JsonCallback's own onError.
     */
    public static <T> void getSilently(String url, Object tag,final Map<String,String> map){
        HttpHelper.<JSONObject>get(url)
                .tag(tag)
                .params(map)
                .execute(new JsonCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Response<JSONObject> response) {

                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * The caller's JsonCallback gets the response directly, so nothing here stores the token,
     * checks "code" or unwraps "data".
     */
    public static<T> void getRequest(String url, Object tag,Map<String,String> map, JsonCallback<T> callback){
        HttpHelper.<T>get(url).tag(tag).params(map).execute(callback);
    }

    /**
     * POST counterpart of getRequest. It has the same pass-through rule, with map sent as the
     * request parameters.
     */
    public static<T> void postRequest(String url, Object tag,Map<String,String> map, JsonCallback<T> callback){
        HttpHelper.<T>post(url).tag(tag).params(map).execute(callback);
    }

    /**
     * spliceUrl is unboxed while the request is built, so a null Boolean throws
     * NullPointerException before execute(callback) is reached.
     */
    public static<T> void postRequestFlagged(String url, Object tag,Map<String,String> map, JsonCallback<T> callback,Boolean spliceUrl){
        HttpHelper.<T>post(url).tag(tag).params(map).isSpliceUrl(spliceUrl).execute(callback);
    }

    /**
     * This plain GET sets no tag and no parameters. The raw OkGo Callback receives every event
     * itself.
     */
    public static void attachListener(String url, Callback listener){
        HttpHelper.get(url).execute(listener);
    }

    public static <T> void postJsonData(final Context context, String url, Object tag,
                                        Map<String, String> map, final Type clazz, final ResultCallback<T> callback){
        // The map is passed both to params(map, ...) and, as Gson JSON, to upJson(json); e.g. a map
        // with id=7 becomes {"id":"7"}.
        final String json = new Gson().toJson(map);
        // The POST carries the map twice: through params and as the JSON body from upJson.
        HttpHelper.<JSONObject>post(url)
                .tag(tag)
                .params(map).upJson(json).execute(new JsonCallback<JSONObject>(){
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Same token capture as getData and postData, done before the body is checked, so
                // a token is saved even when the code later fails.
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.name(i).equals("Authorization")){
                        PreferenceHelper.getInstance().putString("token", headers.get("Authorization"));
                        break;
                    }
                }

                try {
                    if(response.body()==null){
                        callback.onError("");
                        return;
                    }
                    // Same "0000" and "302" rules as the other wrappers. A missing "code" ends the
                    // request with no callback.
                    String code = response.body().getString("code");
                    if (!code.equals("0000")) {
                        if (code.equals("302")){
                            if (context != null) {
                                ToastUtil.showAppToast("你的登录已经超时请重新登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                            return;
                        }
                        callback.onFailure(response.body().getString("codeMsg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    JSONObject dataObj = response.body().getJSONObject("data");
                    if(dataObj!=null){
                        T t = GsonUtils.fromJson2(dataObj.toString(), clazz);
                        callback.onSuccess(t);

                    }else{
                        callback.onSuccess(null);

                    }
                } catch (JSONException e) {
                    try {
                        // An array "data" again converts the whole body, not only the array.
                        response.body().getJSONArray("data");
                        T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                        callback.onSuccess(t);
                    } catch (JSONException e1) {
                        try {//data对象是null
                            // A JSON null "data" reads as the text "null", and the result then
                            // depends on DataUtils.normalize.
                            String beanStr = response.body().getString("data");
                            if(!TextUtils.isEmpty(DataUtils.normalize(beanStr))){
                                T t = GsonUtils.fromJson2(response.body().toString(), clazz);
                                callback.onSuccess(t);
                            }else{
                                callback.onSuccess(null);

                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                if(response.body()!=null){
                    callback.onError(response.body().toString());
                }else{
                    callback.onError("");
                }
                // Only this wrapper also shows a generic failure toast, after the caller's onError
                // has already run.
                ToastUtil.showAppToast("请求失败请稍后再试");

            }
        });
    }
}
