/*
 * Sends the activity back on click, throttled by a timestamp stored on targetView rather than on
 * the clicked view.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

// Goes back unless the view was clicked again within intervalMillis
class ThrottledBackClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: SearchListActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClick = targetView.getLastClickTime()
        
        // Checkable views skip the throttle. With 800 ms and a last accepted click at 1000, a
        // click at 1500 is ignored and one at 1900 passes; ignored clicks leave the timestamp
        // unchanged.
        if (currentTime - lastClick > intervalMillis || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)
            
            activity.onBackPressed()
        }
    }
}
