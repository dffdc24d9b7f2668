/*
 * Stores the application context and the absolute path of the app's private files folder in
 * statics when the process starts. Both stay null until onCreate runs, and BitmapUtils builds its
 * file paths from ROOT_DIR.
 */
package com.weltetia.fantang.project;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that have no context of their own.
 */
public class MyApplication extends Application {

    public static String ROOT_DIR;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ROOT_DIR = getFilesDir().getAbsolutePath();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
