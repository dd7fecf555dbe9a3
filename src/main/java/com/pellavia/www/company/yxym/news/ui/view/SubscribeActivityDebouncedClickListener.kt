/*
 * Retry handler for the subscribe screen's error view. A click counts only if more than
 * delayMillis have passed since the last counted click on target, or if target is Checkable. A
 * counted click records its time, shows the loading state and requests columns again for the
 * activity's modelId.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class SubscribeActivityDebouncedClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: SubscribeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - target.getLastClickTime() > delayMillis || target is Checkable) {
            target.setLastClickTime(clickTime)
            // 僅在此時才會觸發真正的點擊事件
            activity.showStateView(MultiStateView.VIEW_STATE_LOADING)
            activity.mModel.getColumns(activity.modelId)
        }
    }
}
