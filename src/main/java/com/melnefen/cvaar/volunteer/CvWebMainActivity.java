/*
 * Screen showing one web page: the title comes from the intent's "title" extra, and the page comes
 * from its "url" extra passed through HttpUtils.local. Back walks the WebView's history before
 * closing the screen.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.http.HttpUtils;

/**
 * 网页：extra "url" 的页面，标题为 extra "title"。
 */
public class CvWebMainActivity extends CivliBaseActivity<String> {

    @Override
    public int getActivitylayout() {
        return R.layout.cv_web_main_layout;
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        WebView webView = findView(R.id.cv_web_view);
        // Setting a plain WebViewClient keeps clicked links loading inside this WebView instead of
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpUtils.local(getIntent().getStringExtra("url")));
    }

    @Override
    public void onBackPressed() {
        WebView webView = findView(R.id.cv_web_view);
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
