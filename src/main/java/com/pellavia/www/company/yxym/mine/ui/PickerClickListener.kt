/*
 * Forwards a click on the picker row to activity.openPicker. A click within interval ms of the
 * last accepted click on targetView is dropped unless targetView is Checkable.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class PickerClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity
): View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            targetView as FrameLayout
            activity.openPicker()
        }
    }
}
