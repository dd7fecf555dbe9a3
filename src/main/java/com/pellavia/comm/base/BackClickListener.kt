/*
 * Turns a click on the back view into the activity's onBackPressed, and drops repeat clicks that
 * arrive too soon after the last accepted one.
 */
package com.pellavia.comm.base

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 返回[Click]监听
 */
class BackClickListener(val view: View, val clickInterval: Long, val activity: BaseActivity<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // Checkable views skip the interval check. Other views pass only when strictly more than
        // clickInterval ms have gone by since the last accepted click.
        if (time - view.getLastClickTime() > clickInterval || view is Checkable) {
            view.setLastClickTime(time)
            activity.onBackPressed()
        }
    }
}
