package com.weltetia.fantang.project.module.message;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.web.WebJsInterface;
import com.just.library.i;

/**
 * 资讯详情：显示 EXTRA_PATH 的网页，标题栏显示 EXTRA_TITLE
 */
public class MessgeDetialsWebActivity extends i {
    public static String EXTRA_PATH = "path";
    public static String EXTRA_IMAGE = "image";
    public static String EXTRA_CONTEXT = "context";
    public static String EXTRA_TITLE = "title";
    String webPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_blue));
        webPath = getIntent().getStringExtra(EXTRA_PATH);
        setContentView(R.layout.activity_home_web);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 网页通过 android.callAndroid(url) 让应用打开链接
        C.addJavaObject("android", new WebJsInterface(C, this));
    }

    // WebView 的容器
    @Override
    @NonNull
    protected ViewGroup p() {
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (C != null && C.a(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int q() {
        return Color.parseColor("#0298de");
    }

    // 要加载的网页地址
    @Nullable
    @Override
    protected String s() {
        return webPath;
    }

    @Override
    protected int r() {
        return 3;
    }
}
