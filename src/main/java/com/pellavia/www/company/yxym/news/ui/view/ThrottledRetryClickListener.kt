package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

// Ignores clicks that follow the previous one within [interval] ms, unless the view is checkable
class ThrottledRetryClickListener(
  private val view: View,
  private val interval: Long,
  private val activity: LeaderInfoActivity
) : View.OnClickListener {
  override fun onClick(v: View) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - view.getLastClickTime() > interval || view is Checkable) {
      view.setLastClickTime(currentTime)
      // Repeats the same request with the same leaderId; the observers set in initData handle the
      // result.
      activity.mModel.getPersonInfo(activity.leaderId)
    }
  }
}
