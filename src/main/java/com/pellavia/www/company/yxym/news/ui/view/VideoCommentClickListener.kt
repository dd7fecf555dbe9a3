/*
 * Throttles taps on the comment view, then opens the fragment's comment page. A tap passes after
 * more than delay ms since the last accepted tap, and always on Checkable views.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class VideoCommentClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: NewsVideoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // Ignore repeated clicks within the delay, except on checkable views
        if (current - view.getLastClickTime() > delay || view is Checkable) {
            // Only accepted taps reset the stored time.
            view.setLastClickTime(current)
            fragment.openCommentWeb()
        }
    }
}
