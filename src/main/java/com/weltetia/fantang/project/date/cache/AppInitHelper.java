/*
 * Stores objects as JSON text in one private preferences file, writing with commit and reading
 * back through Gson with the caller's class.
 */
package com.weltetia.fantang.project.date.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects across starts: each is stored as Gson JSON under its key in the app's own
 * preferences file.
 */
public class AppInitHelper {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private AppInitHelper(Context context) {
        // Taking the application context keeps the helper from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /** The preferences file itself is shared, so every helper sees the same entries. */
    public static AppInitHelper getInstance(Context context) {
        return new AppInitHelper(context);
    }

    /** The stored object, or null when nothing is stored under key. */
    public Object getObject(String key, Class<?> cls) {
        String json = preferences.getString(key, null);
        // cls must match the stored object's class, because stored text that doesn't fit it makes
        // Gson throw.
        return json == null ? null : gson.fromJson(json, cls);
    }

    /** A null value clears the key. */
    public void putObject(String key, Class<?> cls, Object value) {
        if (value == null) {
            // commit writes synchronously, so the call waits for the disk before returning.
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putString(key, gson.toJson(value, cls)).commit();
        }
    }
}
