// Stand-in for AgentWeb (com.just.agentweb, not served by the registries here): the builder the
// app calls, over Android's own WebView. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Builds an Android WebView inside the given parent and hands back thin wrappers over it; the
 * indicator, security type, open-other-page and unknown-URL settings are ignored here, so no
 * progress bar is shown and no URL is checked or intercepted, unlike AgentWeb.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final Activity activity;
    private final ViewGroup parent;
    private final WebView webView;
    private final int errorLayout;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        parent = b.parent;
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        errorLayout = b.errorLayout;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        final android.webkit.WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        // The error page covers the WebView when the main frame fails and goes at the next load.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            // Of the app's client only page start and finish, the String form of
            // shouldOverrideUrlLoading and shouldInterceptRequest are called; onReceivedError and
            // the request form of shouldOverrideUrlLoading never reach it, unlike AgentWeb, which
            // passes them on.
            @Override public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                if (errorView != null) { parent.removeView(errorView); errorView = null; }
                client.onPageStarted(view, url, favicon);
            }
            @Override public void onPageFinished(WebView view, String url) { client.onPageFinished(view, url); }
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) { return client.shouldOverrideUrlLoading(view, url); }
            @Override public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { return client.shouldInterceptRequest(view, request); }
            @Override public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) { return client.shouldInterceptRequest(view, url); }
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorLayout != 0 && errorView == null) {
                    errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
                    // The whole error page reloads on a tap, since the clickId given to
                    // setMainFrameErrorView is ignored; in AgentWeb only the view with that id
                    // reloads.
                    errorView.setOnClickListener(v -> view.reload());
                    parent.addView(errorView);
                }
            }
        });
        if (b.chromeClient != null) webView.setWebChromeClient(b.chromeClient);
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        parent.addView(webView, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override public void loadUrl(String url) { webView.loadUrl(url); }
            @Override public void reload() { webView.reload(); }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() { return new JsAccessEntrace(webView); }

    public JsInterfaceHolder getJsInterfaceHolder() { return new JsInterfaceHolder(webView); }

    public IAgentWebSettings getAgentWebSettings() { return webView::getSettings; }

    public WebCreator getWebCreator() { return () -> webView; }

    public WebLifeCycle getWebLifeCycle() { return new WebLifeCycle(webView); }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) { webView.goBack(); return true; }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public interface IAgentWebSettings { WebSettings getWebSettings(); }

    public interface WebCreator { WebView getWebView(); }

    public static class JsInterfaceHolder {
        private final WebView webView;
        JsInterfaceHolder(WebView webView) { this.webView = webView; }
        public JsInterfaceHolder addJavaObject(String name, Object o) { webView.addJavascriptInterface(o, name); return this; }
    }

    public static class WebLifeCycle {
        private final WebView webView;
        WebLifeCycle(WebView webView) { this.webView = webView; }
        public void onPause() { webView.onPause(); }
        public void onResume() { webView.onResume(); }
        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        AgentBuilder(Activity activity) { this.activity = activity; }
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) { return new IndicatorBuilder(new CommonBuilder(activity, parent, lp)); }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder b;
        IndicatorBuilder(CommonBuilder b) { this.b = b; }
        public CommonBuilder useDefaultIndicator() { return b; }
        public CommonBuilder closeIndicator() { return b; }
    }

    public static class CommonBuilder {
        final Activity activity; final ViewGroup parent; final ViewGroup.LayoutParams layoutParams;
        android.webkit.WebChromeClient chromeClient; android.webkit.WebViewClient webViewClient; WebView webView; int errorLayout;
        CommonBuilder(Activity a, ViewGroup p, ViewGroup.LayoutParams lp) { activity = a; parent = p; layoutParams = lp; }
        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient c) { chromeClient = c; return this; }
        public CommonBuilder setWebViewClient(android.webkit.WebViewClient c) { webViewClient = c; return this; }
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) { errorLayout = layout; return this; }
        public CommonBuilder setSecurityType(SecurityType type) { return this; }
        public CommonBuilder setWebView(WebView w) { webView = w; return this; }
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
        public CommonBuilder interceptUnkownUrl() { return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        PreAgentWeb(AgentWeb a) { agentWeb = a; }
        public PreAgentWeb ready() { return this; }
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
