/*
 * On a tap, reloads the activity's subscription list only if more than intervalMs has passed since
 * the click time stored on targetView, or if the view is Checkable. It then stores the new time.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 防重复点击：间隔时间内只响应一次点击，然后重新加载订阅号列表
 */
class ThrottledHeaderClickListener(
    private val targetView: View,
    private val intervalMs: Long,
   private val activity: OtherHeaderActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val last = targetView.getLastClickTime()

        if (now - last > intervalMs || targetView is Checkable) {
            targetView.setLastClickTime(now)
            activity.mModel.getHeaderList()
        }
    }
}
