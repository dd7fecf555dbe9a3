/*
 * Web fragment base that builds its AgentWebProxy in lazyData, so the page loads on the first
 * resume rather than at view creation, and shows no progress bar.
 */
package com.pellavia.comm.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.comm.utils.AgentWebProxy

/**
 * 网页的Fragment: the web container is built when the page first shows
 */
abstract class BaseWebFragment<VB : ViewBinding> : BaseFragment<VB>() {

    lateinit var mWebProxy: AgentWebProxy

    abstract fun getUrl(): String?

    abstract fun getWebParent(): ViewGroup

    open fun onPageFinished() {}

    override fun initData() {}

    override fun lazyData() {
        // The host activity must be a BaseActivity, or this cast throws.
        mWebProxy = AgentWebProxy(requireActivity() as BaseActivity<*>, getWebParent(), false, { onPageFinished() }, url = getUrl())
        viewLifecycleOwner.lifecycle.addObserver(mWebProxy)
    }
}
