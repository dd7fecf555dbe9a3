package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.weight.RefreshWebView

/**
 * 预加载的WebView: one WebView kept ready on the application context, handed to the next page
 */
object WebViewPool {
    private var ready: RefreshWebView? = null

    /**
     * 准备下一个WebView
     */
    fun prepareWebView() {
        // The view is built on the app context so no activity is held while it waits; the wrapper
        // lets the context be swapped later.
        if (ready == null) ready = RefreshWebView(MutableContextWrapper(Utils.getApp()))
    }

    /**
     * 取一个WebView, 其Context换成页面的Activity
     */
    fun acquireWebViewInternal(activity: Activity): WebView {
        // When nothing is preloaded a fresh view is made. Either way the pool stays empty until
        // prepareWebView runs again.
        val webView = ready ?: RefreshWebView(MutableContextWrapper(activity))
        ready = null
        (webView.context as MutableContextWrapper).baseContext = activity
        return webView
    }
}
