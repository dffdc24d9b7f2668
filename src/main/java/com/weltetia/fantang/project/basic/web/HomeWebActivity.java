/*
 * Shows one web page in an activity built on BaseAgentWebActivity, with its own title bar and back
 * button. The page address arrives as the EXTRA_PATH intent extra, is kept in webPath during
 * onCreate, and reaches the base class through getUrl(). The layout's container view hosts the web
 * view, and each page title is written into titleView.
 */
package com.weltetia.fantang.project.basic.web;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.just.library.BaseAgentWebActivity;

public class HomeWebActivity extends BaseAgentWebActivity {
    /**
     * Stays null when the intent carries no EXTRA_PATH, and getUrl() then returns null.
     */
    String webPath;
    /**
     * Public, static and not final, so callers put the address under this key, and reassigning it
     * would change the key that onCreate reads.
     */
    public static String EXTRA_PATH = "path";
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_blue));
        if (getIntent().hasExtra(EXTRA_PATH))
            webPath = getIntent().getStringExtra(EXTRA_PATH);
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.activity_home_web);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity at once; unlike the key path in onKeyDown, nothing is
                // offered to mAgentWeb first.
                finish();
            }
        });
    }

    // WebView 的容器
    @Override
    @NonNull
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are offered to mAgentWeb first when it exists. If it consumes one, the default
        // handling, such as Back finishing the activity, is skipped.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    // 将网页标题显示在标题栏
    @Override
    protected void setTitle(WebView view, String title) {
        titleView.setText(title);
    }

    @Override
    protected int getIndicatorColor() {
        // Parsed from a #RRGGBB string on each call.
        return Color.parseColor("#0298de");
    }

    // 要加载的网页地址
    @Nullable
    @Override
    protected String getUrl() {
        return webPath;
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }
}
