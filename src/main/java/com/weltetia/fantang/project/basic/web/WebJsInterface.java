/*
 * Gives page JavaScript a callAndroid method, through the JavascriptInterface annotation, that
 * opens a URL with an ACTION_VIEW intent.
 */
package com.weltetia.fantang.project.basic.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.just.library.AgentWeb;

/**
 * js 调借口
 */
public class WebJsInterface {
    private AgentWeb agentWeb;
    private Context context;

    //Initialize Handler at the main thread
    private Handler handler = new Handler(Looper.getMainLooper());

    public WebJsInterface(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }


    @JavascriptInterface
    public void callAndroid(String url) {
        // TextUtils.isEmpty covers both null and empty, so such calls do nothing.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the system picks the target only from the
            // action, category and data.
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        }
    }
}
