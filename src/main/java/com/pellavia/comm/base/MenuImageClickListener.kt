/*
 * Runs an optional callback when the toolbar menu image is clicked, and drops clicks that come
 * within clickInterval ms of the last accepted one.
 */
package com.pellavia.comm.base

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 菜单后面图片的点击监听
 */
class MenuImageClickListener(
        val view: View,
        val clickInterval:
        Long,
        val action: (() -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        if (time - view.getLastClickTime() > clickInterval || view is Checkable) {
            // The time is recorded even when action is null, so such a click still starts a new
            // interval.
            view.setLastClickTime(time)
            action?.invoke()
        }
    }
}
