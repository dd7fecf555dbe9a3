/*
 * Click handler that switches a SpecialActivity to its loading state and reloads its data,
 * dropping repeat clicks.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

internal class SpecialActivityDebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: SpecialActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now: Long = System.currentTimeMillis()
        // A click passes only if more than interval ms have passed since the last recorded click,
        // and Checkable views always pass. For example, with interval 500 and a last click at
        // 1000, a click at 1400 is dropped and one at 1600 runs.
        if (now - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(now)
            activity.showStateView(MultiStateView.VIEW_STATE_LOADING)
            activity.loadData(true)
        }
    }
}
