/*
 * Throttles taps on the target view and passes each accepted tap on to the activity's
 * startCollect.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

internal class CollectClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: NewsDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With an interval of 500, if the last accepted tap was at 1000, a tap at 1400 is dropped
        // and a tap at 1600 passes. Checkable views always pass.
        if (!(currentTimeMillis - targetView.getLastClickTime() > interval || targetView is Checkable)) {
            return
        }
        targetView.setLastClickTime(currentTimeMillis)

        activity.startCollect()
    }
}
