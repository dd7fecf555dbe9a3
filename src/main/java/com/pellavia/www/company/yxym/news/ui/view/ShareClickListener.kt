/*
 * Throttled click handler that calls the activity's openShare for each accepted tap.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

internal class ShareClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: NewsDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (!(currentTimeMillis - targetView.getLastClickTime() > interval || targetView is Checkable)) {
            return
        }
        // The time is recorded only after the check, so dropped taps do not push the next allowed
        // tap further back.
        targetView.setLastClickTime(currentTimeMillis)

        activity.openShare()
    }
}
