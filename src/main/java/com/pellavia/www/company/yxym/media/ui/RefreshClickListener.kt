/*
 * On click, re-requests the activity's media list with its current type and channelId. It drops
 * clicks within clickInterval ms of the view's stored last click time, unless the view is
 * Checkable.
 */
package com.pellavia.www.company.yxym.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class RefreshClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val activity: MediaFmActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - view.getLastClickTime() > clickInterval) || (view is Checkable)) {
            view.setLastClickTime(currentTimeMillis)
            activity.mMediaModel.getMediaList(activity.type, activity.channelId)
        }
    }
}
