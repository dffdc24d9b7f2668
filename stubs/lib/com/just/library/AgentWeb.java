// Stand-in for the AgentWeb library (com.just.library): AgentWeb.
package com.just.library;

import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * The web page's handle: steps back through the page history on the back key, and lets the page's
 * script call a Java object.
 */
public class AgentWeb {

    private final WebView webView;

    /**
     * Built straight from a WebView, while the library builds it through AgentWeb.with.
     */
    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** True when back went to the previous page. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The script sees the object under name from the next page load on. */
    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }
}
