/*
 * Opens the /mine/editUserInfo route on click, dropping clicks on target that come within interval
 * milliseconds of the last accepted one.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class EditUserInfoClickListener(private val target: View, private val interval: Long) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignores repeated clicks within the interval
        if (currentTimeMillis - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            target as LinearLayout
            ARouter.getInstance().build("/mine/editUserInfo").navigation()
        }
    }
}
