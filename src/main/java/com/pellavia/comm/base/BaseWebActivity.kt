/*
 * Base activity for web screens: subclasses supply the container, an optional URL, a chrome
 * client, a link-opening mode and page hooks. From these, initBaseView builds an AgentWebProxy
 * tied to the activity lifecycle, which also sees key presses first. Screens that are a
 * TargetIdHolder report resume, pause (with whether the page scrolled) and destroy to IntegralTask
 * under targetId.first.
 */
package com.pellavia.comm.base

import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.pellavia.comm.utils.AgentWebProxy
import unnamed.IntegralTask
import unnamed.TargetIdHolder

/**
 * 网页的Activity: builds the web container on [getWebParent] and hands it the page's hooks
 */
abstract class BaseWebActivity<VB : ViewBinding> : BaseActivity<VB>() {

    lateinit var mWebProxy: AgentWebProxy

    open fun getUrl(): String? = null

    abstract fun getWebParent(): ViewGroup

    open fun getWebChromeClient(): WebChromeClient? = null

    open fun getOpenOtherPageWays(): DefaultWebClient.OpenOtherPageWays? = null

    open fun onPageStarted() {}

    open fun onPageFinished() {}

    open fun setWebTitle(title: String?) {}

    open fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean = false

    /**
     * Reads mWebProxy, so calling it before initBaseView fails on the uninitialized lateinit.
     */
    open fun isScrolled(): Boolean = mWebProxy.isScrolled()

    open fun isProgress(): Boolean = true

    /**
     * 是否用网页的标题做标题
     */
    open fun isTitle(): Boolean = true

    /**
     * The container is built with the base views, before initView runs.
     */
    override fun initBaseView() {
        super.initBaseView()
        // The getters are read once here; only isTitle is asked again, for each title the page
        // reports.
        mWebProxy = AgentWebProxy(
            this, getWebParent(), isProgress(), { onPageFinished() }, { onPageStarted() },
            ::shouldOverrideUrlLoading, { if (isTitle()) setWebTitle(it) }, getWebChromeClient(), getUrl(), getOpenOtherPageWays()
        )
        lifecycle.addObserver(mWebProxy)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        mWebProxy.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)

    override fun onResume() {
        super.onResume()
        if (this is TargetIdHolder) IntegralTask.instance.onResume(targetId.first)
    }

    override fun onPause() {
        super.onPause()
        if (this is TargetIdHolder) IntegralTask.instance.onPause(targetId.first, isScrolled())
    }

    override fun onDestroy() {
        if (this is TargetIdHolder) IntegralTask.instance.onDestroy(targetId.first)
        super.onDestroy()
    }
}
