// Stand-in for CacheWebView's interceptor (ren.yale.android:cachewebviewlib, not served here):
// keeps no cache, so every request goes to the network as the WebView loads it (null answers).
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    public static WebViewCacheInterceptorInst getInstance() { return INSTANCE; }

    public WebResourceResponse interceptRequest(WebResourceRequest request) { return null; }

    public WebResourceResponse interceptRequest(String url) { return null; }
}
