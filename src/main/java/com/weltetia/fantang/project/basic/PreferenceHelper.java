/*
 * Process-wide wrapper around one SharedPreferences file, named by PREF_NAME, reached through a
 * lazily created single instance bound to the application context. Values are strings read and
 * written by key. Writes and removals use commit, so they finish synchronously before the method
 * returns.
 */
package com.weltetia.fantang.project.basic;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.fantang.project.MyApplication;

/**
 * sharedpreference 用来存储和取用数据
 */
public class PreferenceHelper {

    private SharedPreferences preferences;

    private static PreferenceHelper instance;

    /**
     * 文件名
     */
    public static final String PREF_NAME = "pregnant";

    /**
     * 用户信息
     */
    public static final String KEY_USER_INFO = "userinfo";
    /**
     * token
     */
    public static final String KEY_TOKEN = "token";


    // MODE_MULTI_PROCESS 模式是用来支持多进程同时操作时的一种模式（默认模式是不支持进程间切换的）
    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
    }

    public static PreferenceHelper getInstance() {

        Context context = MyApplication.getAppContext();

        if (instance == null) {
            instance = new PreferenceHelper(context);

        }
        return instance;
    }


    public String getString(String key) {
        // A missing key reads as the empty string, so an absent key and a stored empty value look
        // the same.
        return preferences.getString(key, "");

    }


    public void putString(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();

        edit.putString(key, value);

        edit.commit();


    }


    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

}
