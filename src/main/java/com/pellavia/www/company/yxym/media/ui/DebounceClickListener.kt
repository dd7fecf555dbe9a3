package com.pellavia.www.company.yxym.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/** Reloads the media menu, ignoring repeated clicks within [interval] ms (checkable views always pass). */
class DebounceClickListener(private val target: View, private val interval: Long, private val fragment: MediaFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        // A click passes when more than interval ms have gone by since the last accepted click;
        // with 800 ms, a click 500 ms later is dropped. Checkable targets always pass.
        if (time - target.getLastClickTime() > interval || target is Checkable) {
            // Only accepted clicks update the stored time, so dropped clicks never extend the
            // wait.
            target.setLastClickTime(time)
            fragment.mMediaModel.getMediaMenu()
        }
    }
}
