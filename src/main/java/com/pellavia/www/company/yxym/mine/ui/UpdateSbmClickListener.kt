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
            targetView.setLastClickTime(currentClickTime)
            // Throws if targetView is not a ConstraintLayout, so navigation never starts for
            // another view type.
            targetView as ConstraintLayout
            // Request code 100 means the result comes back through the activity's onActivityResult
            // with code 100.
            ARouter.getInstance()
                .build("/mine/updateSbm")
                .navigation(activity, 100)
        }
    }
}
