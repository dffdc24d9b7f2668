/*
 * Shows one news item as a web page. The base activity loads the page from EXTRA_PATH, and this
 * class sets the title bar from EXTRA_TITLE and exposes a JavaScript bridge named android.
 */
package com.weltetia.fantang.project.module.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.basic.web.WebJsInterface;

/**
 * 资讯详情：显示 EXTRA_PATH 的网页，标题栏显示 EXTRA_TITLE
 */
public class MessgeDetialsWebActivity extends HomeWebActivity {
    /**
     * Reuses the base class's key, so callers of either class put the path under the same extra.
     */
    public static String EXTRA_PATH = HomeWebActivity.EXTRA_PATH;
    public static String EXTRA_IMAGE = "image";
    public static String EXTRA_CONTEXT = "context";
    public static String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // 网页通过 android.callAndroid(url) 让应用打开链接
        mAgentWeb.addJavaObject("android", new WebJsInterface(mAgentWeb, this));
    }

    // 标题栏保持资讯标题
    @Override
    protected void setTitle(WebView view, String title) {
    }
}
