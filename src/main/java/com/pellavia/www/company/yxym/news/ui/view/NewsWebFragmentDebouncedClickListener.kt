/*
 * Reloads the fragment's page on a click, dropping any click that comes within interval
 * milliseconds of the last accepted one.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class NewsWebFragmentDebouncedClickListener(private val view: View, private val interval: Long, private val fragment: NewsWebFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // With interval 800, a click 500 ms after the last accepted one is dropped; Checkable
        // views are never debounced.
        if (currentClickTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)
            fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
            fragment.mWebProxy.mAgentWeb.urlLoader.reload()
        }
    }
}
