/*
 * Debounces taps on the error view; an accepted tap shows the loading skeleton and reloads the
 * first page.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class RecordListFragmentDebouncedClickListener(val target: View, val interval: Long,val fragment: RecordListFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 判断是否快速点击
        val lastTime = target.getLastClickTime()
        val duration = currentTime - lastTime
        // The gap must exceed interval: with 800, a tap exactly 800 ms after the last is dropped
        // and one at 801 passes.
        val isValid = duration > interval
        // 更新最后点击时间
        if (isValid || target is Checkable) {
            target.setLastClickTime(currentTime)
            fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
            fragment.loadData(true)
        }
    }


}
