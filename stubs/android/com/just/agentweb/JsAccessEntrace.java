// Stand-in for AgentWeb's JsAccessEntrace (see AgentWeb.java): runs script in the page.
package com.just.agentweb;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) { this.webView = webView; }

    public void callJs(String js) { callJs(js, null); }

    public void callJs(String js, ValueCallback<String> callback) {
        webView.evaluateJavascript(js.startsWith("javascript:") ? js.substring(11) : js, callback);
    }

    /** Calls the page's function with the parameters as string literals. */
    public void quickCallJs(String method, String... params) {
        StringBuilder sb = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) sb.append(',');
            sb.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        callJs(sb.append(')').toString());
    }
}
