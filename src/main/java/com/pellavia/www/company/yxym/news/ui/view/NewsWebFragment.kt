/*
 * Shows the page at url for the "/news/web" route and moves the view state from loading at start
 * to content once a page finishes. lazyData ties pull-to-refresh to reloading the page, and a
 * click on the error view goes through a debounced listener that shows loading and reloads.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseWebFragment
import com.pellavia.comm.databinding.FragSimpleWebBinding
import com.pellavia.comm.weight.RefreshWebView
import kotlin.jvm.JvmField
import unnamed.WebPageCallback

@Route(path = "/news/web")
class NewsWebFragment : BaseWebFragment<FragSimpleWebBinding>(), WebPageCallback {

    @Autowired(name = "URL")
    @JvmField
    var url: String = ""

    fun showStateView(state: Int) {
        binding.c.setViewState(state)
    }

    override fun getUrl(): String = url

    override fun getWebParent(): ViewGroup = binding.b

    override fun onRefresh() {
        binding.d.setEnableRefresh(true)
        binding.d.autoRefresh(100)
    }

    override fun initView() {
        showStateView(MultiStateView.VIEW_STATE_LOADING)

        // the error view of the state layout reloads the page when clicked
        binding.c.getView(MultiStateView.VIEW_STATE_ERROR)?.let { it.setOnClickListener(NewsWebFragmentDebouncedClickListener(it, 800, this)) }
    }

    override fun lazyData() {
        // Runs first so that the base class's setup is done before mWebProxy is used below.
        super.lazyData()

        val createWeb = mWebProxy.mAgentWeb.webCreator.webView
        if (createWeb is RefreshWebView) {
            // Lets the web view switch pull-to-refresh on or off as its state changes.
            createWeb.setRefreshStateListener { state -> binding.d.setEnableRefresh(state) }
        }
        binding.d.setOnRefreshListener { mWebProxy.mAgentWeb.urlLoader.reload() }
    }

    override fun onPageFinished() {
        binding.d.finishRefresh()
        showStateView(MultiStateView.VIEW_STATE_CONTENT)
    }
}
