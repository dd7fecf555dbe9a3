/*
 * Debounces taps on the back view and forwards accepted taps to the activity's onBackPressed,
 * using the same time check as the clear-history listener.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

//点击阈值800
//时间间隔判断最后点击事件间隔
class DebouncedBackClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: SearchActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.getLastClickTime() > interval || target is Checkable) {
            // Only accepted taps update the stamp, so dropped taps don't extend the wait.
            target.setLastClickTime(currentTimeMillis)
            activity.onBackPressed()
        }
    }

}
