/*
 * Throttles taps on the list's error view. A tap counts when more than intervalMillis has passed
 * since the last accepted tap stored on clickedView. An accepted tap makes the fragment show its
 * loading skeleton and reload from page 1.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class ThrottleClickListener(
    private val clickedView: View,
    private val intervalMillis: Long,
    private val fragment: LeaderNewsListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        // Checkable views skip the time check. Each accepted tap stores its time on clickedView.
        if (currentClickTime - clickedView.getLastClickTime() > intervalMillis || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
            fragment.loadData(true)
        }
    }
}
