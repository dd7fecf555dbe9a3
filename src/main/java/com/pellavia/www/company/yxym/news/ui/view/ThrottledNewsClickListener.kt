package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import unnamed.start

// Ignores clicks that follow the previous one within [interval] ms, unless the view is checkable
class ThrottledNewsClickListener(
  private val view: View,
  private val interval: Long,
  private val entity: NewsEntity
) : View.OnClickListener {
  override fun onClick(v: View) {
    val currentTime = System.currentTimeMillis()
    // With an interval of 800, a click at 1000 ms after one at 500 ms is ignored; one at 1400 ms
    // goes through.
    if (currentTime - view.getLastClickTime() > interval || view is Checkable) {
      view.setLastClickTime(currentTime)
      entity.start()
    }
  }
}
