package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class CommitClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity
): View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Debounce: a click runs only if more than interval ms passed since the view's last accepted
        // click; Checkable views always pass so their toggles are never dropped.
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            targetView as TextView
            // The cast above throws ClassCastException if targetView is not a TextView, so commit
            // is never reached in that case.
            activity.commit()
        }
    }
}
