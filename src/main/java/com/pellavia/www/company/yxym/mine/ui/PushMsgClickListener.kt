/*
 * Handles a row click by comparing the current time with the last click time stored on the view.
 * It opens the news item only when the gap is large enough.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.mine.entity.PushMsgEntity
import unnamed.start

/**
 * Opens the message's news item, ignoring repeated clicks within [interval] ms
 * (checkable views always pass).
 */
class PushMsgClickListener(val view: View, val interval: Long, val entity: PushMsgEntity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        // With interval 800, clicks at 1000 and 1500 are 500 apart, so the second is ignored and
        // the stored time stays 1000. A gap of exactly 800 is also rejected.
        if (currentClickTime - lastClickTime > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)
            // A null newsEntity still records the click but opens nothing.
            entity.newsEntity?.start()
        }
    }
}
