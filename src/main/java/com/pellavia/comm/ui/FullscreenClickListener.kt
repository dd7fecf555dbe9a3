/*
 * Debounces taps on the player's fullscreen button and lets OrientationUtils toggle orientation
 * for an accepted tap; PlayerActivity also reaches this path through performClick when backing
 * out.
 */
package com.pellavia.comm.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class FullscreenClickListener(private val clickedView: View, private val delay: Long, private val activity: PlayerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Ignores clicks repeated within the delay; checkable views always pass
        if (currentTime - clickedView.getLastClickTime() > delay || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)

            // The activity's lazy helper is created here if nothing has used it before this tap.
            activity.orientationUtils.resolveByClick()

        }
    }

}
