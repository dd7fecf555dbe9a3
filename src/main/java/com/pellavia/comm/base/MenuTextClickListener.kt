/*
 * Runs an optional callback when the toolbar menu text is clicked, and drops clicks within
 * clickInterval ms of the last accepted one.
 */
package com.pellavia.comm.base

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 菜单文字的点击监听
 */
class MenuTextClickListener(
        val view: View,
        val clickInterval: Long,
        val action: (() -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // With 800, if the last accepted click was at 1000, a click at 1700 is ignored and leaves
        // 1000 stored, while one at 1900 is accepted.
        if (time - view.getLastClickTime() > clickInterval || view is Checkable) {
            view.setLastClickTime(time)
            action?.invoke()
        }
    }
}
