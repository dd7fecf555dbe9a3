/*
 * Lets a view trigger a reload of a NewsListFragment at most once per interval: each accepted
 * click stores its time on the target view, shows the fragment's loading state and reloads from
 * page one.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class ClickDebounceListener(
    private val target: View,
    private val interval: Long,
    private val fragment: NewsListFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp comes from target, not the clicked view. With interval 800 and a last
        // click at 1000, a click at 1500 is ignored because 500 is not over 800, while one at 1900
        // passes. A Checkable target passes every time.
        if ((currentTimeMillis - target.getLastClickTime() > interval) || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
            fragment.loadData(true)
        }
    }
}
