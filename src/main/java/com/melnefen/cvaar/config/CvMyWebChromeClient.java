/*
 * Bridges WebView events to a CvIWebPageView. Progress is forwarded, and a full-screen custom view
 * swaps in for the page and back. File inputs open the system chooser through the view, which must
 * be an Activity. The pending callback is kept until that activity's onActivityResult passes the
 * result to mUploadMessage or mUploadMessageForAndroid5, chosen by request code.
 */
package com.melnefen.cvaar.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的 WebChromeClient：进度、全屏视频交给 CvIWebPageView；网页选文件时打开系统的选择器，
 * 界面在 onActivityResult 里把结果交回 mUploadMessage / mUploadMessageForAndroid5。
 */
public class CvMyWebChromeClient extends WebChromeClient {
    /**
     * Request code for the single-Uri callback; 2 marks the Uri-array callback, so the activity
     * knows which result method to call.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private final CvIWebPageView mIWebPageView;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Set only while a custom view is showing; onHideCustomView treats it as the showing flag.
     */
    private CustomViewCallback mCustomViewCallback;

    public CvMyWebChromeClient(CvIWebPageView mIWebPageView) {
        this.mIWebPageView = mIWebPageView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mCustomViewCallback = callback;
        mIWebPageView.hindWebView();
        mIWebPageView.fullViewAddView(view);
        mIWebPageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (mCustomViewCallback == null) return;
        mIWebPageView.hindVideoFullView();
        mIWebPageView.showWebView();
        // The WebView is told the view is gone, then the callback is cleared, so a second hide
        // does nothing.
        mCustomViewCallback.onCustomViewHidden();
        mCustomViewCallback = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mIWebPageView.progressChanged(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = filePathCallback;
        // Returns false when no chooser could be started because the view is not an Activity.
        return openFileChooser(FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    /**
     * Each legacy overload ends here: the callback is stored and the chooser starts with request
     * code 1.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        openFileChooser(FILECHOOSER_RESULTCODE);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }

    private boolean openFileChooser(int requestCode) {
        if (!(mIWebPageView instanceof Activity)) return false;
        // Any openable content of any MIME type, shown in the system chooser with no title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ((Activity) mIWebPageView).startActivityForResult(Intent.createChooser(intent, null), requestCode);
        return true;
    }

    /** 旧版 WebView 的选择结果；取消时交回 null */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null) return;
        mUploadMessage.onReceiveValue(intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
        // Cleared after delivery, so a repeated result is ignored.
        mUploadMessage = null;
    }

    /** Android 5 起的选择结果；取消时交回 null */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null) return;
        Uri uri = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // A single chosen Uri is wrapped in a one-element array.
        mUploadMessageForAndroid5.onReceiveValue(uri == null ? null : new Uri[]{uri});
        mUploadMessageForAndroid5 = null;
    }
}
