package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class PickerClickListener(
    private val targetView: View,
    private val delay: Long,
    private val activity: EditUserActivity
): View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = System.currentTimeMillis()
        if (lastClickTime - targetView.getLastClickTime() > delay || targetView is Checkable) {
            targetView.setLastClickTime(lastClickTime)
            targetView as FrameLayout
            // The cast above throws unless targetView is a FrameLayout.
            activity.openPicker()
        }
    }
}
