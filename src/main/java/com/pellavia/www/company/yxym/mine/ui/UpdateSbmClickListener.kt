/*
 * After a filtered click on the ConstraintLayout row, opens the ARouter route /mine/updateSbm. The
 * route is started for a result from the activity.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class UpdateSbmClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity
): View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            // The click time is stored before the cast and the navigation, so a click that then
            // throws still counts toward the interval.
            targetView.setLastClickTime(currentClickTime)
            targetView as ConstraintLayout
            // The result comes back through the activity's onActivityResult under request code
            // UPDATE_SBM.
            ARouter.getInstance()
                .build("/mine/updateSbm")
                .navigation(activity, EditUserActivity.UPDATE_SBM)
        }
    }
}
