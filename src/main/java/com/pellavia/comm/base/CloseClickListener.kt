/*
 * Finishes the activity when the close view is clicked, skipping the back-press chain, and ignores
 * repeat clicks within clickInterval ms.
 */
package com.pellavia.comm.base

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 关闭[Click]监听
 */
class CloseClickListener(val view: View, val clickInterval: Long, val activity: BaseActivity<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // With 800, a click exactly 800 ms after the last accepted one is dropped, while one at
        // 801 ms passes.
        if (time - view.getLastClickTime() > clickInterval || view is Checkable) {
            view.setLastClickTime(time)
            activity.finish()
        }
    }
}
