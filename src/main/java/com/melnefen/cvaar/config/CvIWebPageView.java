/*
 * Screen-side callbacks for a web page. CvMyWebChromeClient enters full-screen video with
 * hindWebView, fullViewAddView and showVideoFullView, and leaves it with hindVideoFullView and
 * showWebView.
 */
package com.melnefen.cvaar.config;

import android.view.View;

/**
 * 网页界面：CvMyWebChromeClient 把网页的进度、全屏视频等事件交给它。
 */
public interface CvIWebPageView {
    void startProgress();

    void pageStart();

    void pageOnFinish();

    void progressChanged(int newProgress);

    /** 全屏视频的 View 加到界面上 */
    void fullViewAddView(View view);

    void showVideoFullView();

    void hindVideoFullView();

    void addImageClickListener();

    void hindProgressBar();

    void hindWebView();

    void showWebView();
}
