// Stand-in for the AgentWeb library (com.just.library): BaseAgentWebActivity.
package com.just.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Once the layout is set, puts a WebView with a progress line above it into getAgentWebParent() and
 * loads getUrl(). The page title is handed to setTitle(WebView, String); mAgentWeb takes the back
 * key when the subclass hands it on.
 */
public abstract class BaseAgentWebActivity extends Activity {

    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        final View indicator = new View(this);
        indicator.setBackgroundColor(getIndicatorColor());
        indicator.setPivotX(0);
        box.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getIndicatorHeight() * getResources().getDisplayMetrics().density)));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                indicator.setScaleX(progress / 100f);
                indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(view, title);
            }
        });
        box.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getAgentWebParent().addView(box, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAgentWeb = new AgentWeb(webView);
        webView.loadUrl(getUrl());
    }

    /** The view the web page goes into. */
    protected abstract ViewGroup getAgentWebParent();

    protected String getUrl() {
        return "";
    }

    /** Called with each page title. */
    protected void setTitle(WebView view, String title) {
    }

    protected int getIndicatorColor() {
        return 0xff0298de;
    }

    /** In dp. */
    protected int getIndicatorHeight() {
        return 2;
    }
}
