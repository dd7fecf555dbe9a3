/*
 * Routes WebView chrome events to a lazily built CvMyWebChromeClient tied to the given page view,
 * while logging console output and passing page titles to an optional callback. Every overridden
 * callback delegates to the same instance, so progress, custom views and file choosers share its
 * state.
 */
package com.pellavia.comm.ui

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebView
import com.just.agentweb.WebChromeClient
import com.melnefen.cvaar.config.CvIWebPageView
import com.melnefen.cvaar.config.CvMyWebChromeClient
import com.blankj.utilcode.util.LogUtils

class CvWebChromeClient(private val onWebTitle: ((title: String?) -> Unit)? = null, private val mCvIWebPageView: CvIWebPageView) : WebChromeClient() {

    /**
     * Built on first access; all overrides below use this single instance.
     */
    val mCvMyWebChromeClient by lazy {
        CvMyWebChromeClient(mCvIWebPageView)
    }

    override fun getVideoLoadingProgressView(): View? {
        return mCvMyWebChromeClient.videoLoadingProgressView
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        LogUtils.d(consoleMessage?.message(), consoleMessage?.lineNumber(), consoleMessage?.sourceId())
        // Returning true marks the message as handled, so WebView does not also log it by default.
        return true
    }

    override fun onHideCustomView() {
        mCvMyWebChromeClient.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Only this override also runs the inherited handling, before the delegate.
        super.onProgressChanged(view, newProgress)
        mCvMyWebChromeClient.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        mCvMyWebChromeClient.onReceivedTitle(view, title)
        // The delegate sees the title first; a null callback skips the notification, and the title
        // itself may be null.
        onWebTitle?.invoke(title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        mCvMyWebChromeClient.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?):
            Boolean = mCvMyWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)

    override fun openFileChooser(valueCallback: ValueCallback<*>?, acceptType: String?) =
        mCvMyWebChromeClient.openFileChooser(valueCallback as ValueCallback<Uri>, acceptType)

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?) = mCvMyWebChromeClient.openFileChooser(uploadMsg)

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) =
        mCvMyWebChromeClient.openFileChooser(uploadMsg, acceptType, capture)

}
