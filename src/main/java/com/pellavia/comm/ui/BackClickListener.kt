/*
 * Debounces taps on the player's back button and, for an accepted tap, calls the activity's
 * onBackPressed, which may only leave fullscreen rather than close.
 */
package com.pellavia.comm.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class BackClickListener(private val clickedView: View, private val delay: Long, private val activity: PlayerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Ignores clicks repeated within the delay; checkable views always pass
        if (currentTime - clickedView.getLastClickTime() > delay || clickedView is Checkable) {
            // Stamping the time first makes the delay count from this accepted tap.
            clickedView.setLastClickTime(currentTime)

            activity.onBackPressed()


        }
    }

}
