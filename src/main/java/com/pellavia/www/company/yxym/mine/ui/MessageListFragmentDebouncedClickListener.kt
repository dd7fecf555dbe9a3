/*
 * Reloads the message list when its error view is tapped, ignoring taps that come within
 * intervalMillis of the last recorded one unless the target is Checkable.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 防抖动点击事件
 */
class MessageListFragmentDebouncedClickListener(
    private val target: View,
    private val intervalMillis: Long = 800L,
    private val fragment: MessageListFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Example: with a last click at 1000 and a tap at 1500, 500 is not over 800, so the tap is
        // ignored.
        if (currentClickTime - target.getLastClickTime() > intervalMillis
            || target is Checkable
        ) {
            target.setLastClickTime(currentClickTime)
            fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
            fragment.loadData(true)
        }
    }
}
