/*
 * Parses JSON into any type, including generic ones given as a Type, creating a new Gson for each
 * call.
 */
package com.weltetia.fantang.project.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    public static <T> T fromJson2(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
