/*
 * Toggles playback on MediaFmActivity. If it is playing it calls stop, otherwise it calls start at
 * currentPosition.
 */
package com.pellavia.www.company.yxym.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class PlayToggleClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val activity: MediaFmActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click passes if it comes more than clickInterval ms after the time getLastClickTime
        // returns. A Checkable view always passes. With 800, a gap of 500 ms is dropped.
        if ((currentTimeMillis - view.getLastClickTime() > clickInterval) || (view is Checkable)) {
            view.setLastClickTime(currentTimeMillis)
            if (activity.isPlaying) {
                activity.stop()
            } else {
                activity.start(activity.currentPosition)
            }
        }

    }
}
