/*
 * Wraps an AgentWeb page for one activity, with its WebView taken from WebViewPool. The
 * constructor callbacks are wired into a WebViewClient and a WebChromeClient, and the AgentWeb is
 * built lazily when the init block first touches mAgentWeb. The init block then adds the JS bridge
 * and applies the settings and user agent. Each page start blocks network images; each page finish
 * unblocks them, reports the title and reapplies dark mode through the companion's setWebMode.
 * Back, key and lifecycle events are forwarded to AgentWeb.
 */
package com.pellavia.comm.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.weight.RefreshWebView

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

import unnamed.AppPreferences
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.IntegralTask
import unnamed.TargetIdHolder
import unnamed.WebViewPool

class AgentWebProxy(
    val activity: BaseActivity<*>, val webParent: ViewGroup,
    val isProgress: Boolean = true, val onPageFinished: ((view: WebView?) -> Unit)? = null,
    val onPageStarted: (() -> Unit)? = null,
    val shouldOverrideUrlLoading: ((view: WebView?, url: String?) -> Boolean)? = null,
    val onWebTitle: ((title: String?) -> Unit)? = null,
    private val customChromeClient: WebChromeClient? = null,
    val url: String? = null,
    private val openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
) : LifecycleObserver {
    /**
     * Built on first access, which is the init block, and then loads url. isProgress picks the
     * default progress indicator or none. A customChromeClient replaces the built-in chrome client
     * entirely, so onWebTitle then fires only from onPageFinished. Unknown-URL handling defaults
     * to ASK.
     */
    val mAgentWeb: AgentWeb by lazy {
        (if (isProgress)
            AgentWeb.with(activity)
                .setAgentWebParent(webParent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
        else
            AgentWeb.with(activity)
                .setAgentWebParent(webParent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator())
            .setWebChromeClient(customChromeClient ?: webChromeClient)
            .setWebViewClient(webViewClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebView(WebViewPool.acquireWebViewInternal(activity))
            .setOpenOtherPageWays(openOtherPageWays ?: DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)
    }
    /**
     * Assigned in init, once mAgentWeb exists, because it needs the AgentWeb's URL loader and JS
     * entry.
     */
    val androidInterface: AndroidInterface

    /**
     * The init block comes after these two fields, so their null initializers run before the lazy
     * builder fills them. If init moved above them, the initializers would clear the cached
     * clients after the build.
     */
    private var mWebViewClient: WebViewClient? = null
    private var mWebChromeClient: WebChromeClient? = null

    companion object WebHelper {
        private const val JS_INTERFACE_NAME = "pellavia"

        /**
         * 应用UserAgent
         */
        val appUserAgent: String
            get() = String.format(
                " jxnewsapp(%s %s) ",
                AppUtils.getAppPackageName(),
                AppUtils.getAppVersionName()
            )

        /**
         * Returns "" when the URL lacks jxcontentid, when the name is not a query parameter, or
         * when parsing throws. For a URL whose query holds jxcontentid=42, the result is "42".
         */
        fun getContentId(url: String): String {
            var result = ""
            if (url.contains("jxcontentid")) {
                try {
                    val contentId = Uri.parse(url).getQueryParameter("jxcontentid")
                    if (contentId != null) {
                        result = contentId
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Does nothing unless AppPreferences.darkMode is set. The darkening strategy is set only
         * when both FORCE_DARK features are supported. The data-color-mode attribute is set by
         * script even when forced dark is unavailable. It runs again on every page finish.
         */
        fun setWebMode(mAgentWeb: AgentWeb) {
            if (AppPreferences.darkMode) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        WebSettingsCompat.setForceDarkStrategy(
                            mAgentWeb.agentWebSettings.webSettings,
                            WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                        )
                    }
                    WebSettingsCompat.setForceDark(
                        mAgentWeb.agentWebSettings.webSettings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
                mAgentWeb.jsAccessEntrace.callJs("document.documentElement.setAttribute(\'data-color-mode\', \'dark\');");
            }
        }
    }

    /**
     * Created once and cached, so promptShown persists across pages for this proxy.
     */
    private val webChromeClient: WebChromeClient?
        get() {
            if (mWebChromeClient == null) {
                mWebChromeClient = object : WebChromeClient() {
                    private var promptShown = false

                    // Console output goes to LogUtils, and returning true marks the message as
                    // handled.
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        LogUtils.d(
                            consoleMessage?.message(),
                            consoleMessage?.lineNumber(),
                            consoleMessage?.sourceId()
                        )
                        return true
                    }

                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?, callback: GeolocationPermissions.Callback?
                    ) {
                        // Only the first geolocation prompt reaches the default handling. Later
                        // requests from this client return without using the callback.
                        if (!promptShown) {
                            promptShown = true
                            super.onGeolocationPermissionsShowPrompt(origin, callback)
                        }
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        onWebTitle?.invoke(title)
                    }
                }
            }
            return mWebChromeClient
        }

    private val webViewClient: WebViewClient?
        get() {
            // Page start and page finish are paired: images stay blocked while a page loads and
            // are released when it finishes.
            if (mWebViewClient == null) {
                mWebViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        mAgentWeb.agentWebSettings.webSettings.setBlockNetworkImage(false)
                        onPageFinished?.invoke(view)
                        // With the built-in chrome client, onWebTitle can fire twice per page:
                        // here and in onReceivedTitle.
                        onWebTitle?.invoke(view?.title)
                        setWebMode(mAgentWeb)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        mAgentWeb.agentWebSettings.webSettings.setBlockNetworkImage(true)
                        onPageStarted?.invoke()
                    }

                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): WebResourceResponse? {
                        // Both interception overloads go through the cache interceptor. A null
                        // return lets the WebView load the resource itself.
                        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // The caller's callback wins when it returns true. Otherwise AgentWeb's
                        // default URL handling decides.
                        if (shouldOverrideUrlLoading?.invoke(view, url) == true) return true
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun shouldInterceptRequest(
                        view: WebView?,
                        url: String?
                    ): WebResourceResponse? {
                        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url)
                    }
                }
            }
            return mWebViewClient
        }

    /**
     * Works only when the pooled WebView is a RefreshWebView and the activity is a TargetIdHolder.
     * Scrolling to the end then passes the first part of targetId, with -2, to IntegralTask.
     */
    private fun setScrollEndListener() {
        if (mAgentWeb.webCreator.webView is RefreshWebView) {
            val webView = mAgentWeb.webCreator.webView as RefreshWebView
            webView.setOnScrollEndListener {
                if (activity is TargetIdHolder) {
                    val targetId = activity.targetId.first
                    IntegralTask.instance.onGo(targetId, -2)
                }
            }
        }
    }

    init {
        val urlLoader = mAgentWeb.urlLoader
        val jsAccessEntrace = mAgentWeb.jsAccessEntrace
        androidInterface = AndroidInterface(urlLoader, jsAccessEntrace, activity)
        // Pages reach androidInterface under the JS name pellavia; the interface must exist before
        // pages call it.
        mAgentWeb.jsInterfaceHolder.addJavaObject(JS_INTERFACE_NAME, androidInterface)
        // Lets page media start playing without a user tap.
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mAgentWeb.webCreator.webView, true)

        //自适应屏幕
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true

        //添加应用user-agent标识
        mAgentWeb.agentWebSettings.webSettings.userAgentString =
            mAgentWeb.agentWebSettings.webSettings.userAgentString + " AgentWeb/5.0.0  UCBrowser/11.6.4.950 " + appUserAgent

        // Remote inspection of the page is enabled only in debug builds.
        if (AppUtils.isAppDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setScrollEndListener()
    }

    fun back(): Boolean {
        return mAgentWeb.back()
    }

    /**
     * Gives false for any WebView that is not a RefreshWebView.
     */
    fun isScrolled(): Boolean {
        var result: Boolean = false
        if (mAgentWeb.webCreator.webView is RefreshWebView) {
            val webView = mAgentWeb.webCreator.webView as RefreshWebView
            result = webView.isScrolled()
        }
        return result
    }

    /**
     * Returns AgentWeb's result, so the caller knows whether the key, such as back, was consumed.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event)
    }

    /**
     * These handlers run only while this object is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onWebDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        // Asks the pool to prepare a WebView after this one is destroyed.
        WebViewPool.prepareWebView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onWebPause() {
        mAgentWeb.webLifeCycle.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onWebResume() {
        mAgentWeb.webLifeCycle.onResume()
    }
}
