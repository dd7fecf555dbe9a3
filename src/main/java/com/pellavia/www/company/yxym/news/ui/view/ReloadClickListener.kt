/*
 * Throttled click handler that requests the news details again through the activity's model, using
 * its isVideo flag and contentId.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

internal class ReloadClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: NewsDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable target views skip the interval check entirely, so every tap on them triggers a
        // reload.
        if (!(currentTimeMillis - targetView.getLastClickTime() > interval || targetView is Checkable)) {
            return
        }
        targetView.setLastClickTime(currentTimeMillis)
        activity.mModel.getNewsDetails(activity.isVideo, activity.contentId)
    }
}
