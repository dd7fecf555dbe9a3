/*
 * Click listener that reloads the activity's TV channel list through its view model, dropping
 * repeat clicks on the same view within the interval.
 */
package com.pellavia.www.company.yxym.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**防重复点击，重新加载频道列表*/
internal class ClickThrottleListener(private val clickedView: View, private val interval: Long,private val activity: MediaTvActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val curTime = System.currentTimeMillis()
        // Checkable views always pass; otherwise, with 800 ms, a click 500 ms after the last
        // recorded one is dropped.
        if (curTime - clickedView.getLastClickTime() > interval || clickedView is Checkable) {
            clickedView.setLastClickTime(curTime)
            activity.mMediaModel.apply {
                getMediaTvList(activity.type, activity.channelId)
            }
        }
    }
}
