/*
 * Ignores taps that come too soon after the last accepted one, and on an accepted tap asks the
 * activity's view model to fetch the paper details again using the activity's content and paper
 * ids.
 */
package com.pellavia.www.company.yxym.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class DebouncedClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: PaperDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        // A tap passes when more than delay ms have passed since the stored click time, or
        // whenever the view is Checkable. With delay 800, a tap 500 ms after the last accepted one
        // is dropped.
        if (clickTime - clickView.getLastClickTime() > delay || clickView is Checkable) {
            clickView.setLastClickTime(clickTime)
            activity.mModel.getPaperDetails(activity.contentId, activity.paperId)
        }
    }
}
