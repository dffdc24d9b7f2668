// Stand-in for the AgentWeb library (com.just.library): BaseAgentWebActivity, under the obfuscated name the app calls.
package com.just.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Once the layout is set, puts a WebView with a progress line above it into p() and loads s(). The
 * page title is handed to a(WebView, String); C takes the back key when the subclass hands it on.
 */
public abstract class i extends Activity {

    protected b C;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        final View indicator = new View(this);
        indicator.setBackgroundColor(q());
        indicator.setPivotX(0);
        box.addView(indicator, new LinearLayout.LayoutParams(-1, (int) (r() * getResources().getDisplayMetrics().density)));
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
                a(view, title);
            }
        });
        box.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        p().addView(box, new ViewGroup.LayoutParams(-1, -1));
        C = new b(webView);
        webView.loadUrl(s());
    }

    /** getAgentWebParent: the view the web page goes into. */
    protected abstract ViewGroup p();

    /** getUrl */
    protected String s() {
        return "";
    }

    /** setTitle: called with each page title. */
    protected void a(WebView view, String title) {
    }

    /** getIndicatorColor */
    protected int q() {
        return 0xff0298de;
    }

    /** getIndicatorHeight, in dp. */
    protected int r() {
        return 2;
    }
}
