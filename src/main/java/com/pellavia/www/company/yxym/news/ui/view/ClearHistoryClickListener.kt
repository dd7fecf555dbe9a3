/*
 * Debounces taps on the clear-history view, then empties the stored search history and asks
 * SearchActivity to redraw its history section.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import unnamed.AppPreferences

//点击阈值800
//时间间隔判断最后点击事件间隔
class ClearHistoryClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: SearchActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With an interval of 800, a tap 700 ms after the last accepted one is dropped, while
        // Checkable views always pass.
        if (currentTimeMillis - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            AppPreferences.searchHistory = ""
            activity.showSearchHistory()
        }
    }

}
