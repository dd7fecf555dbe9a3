/*
 * Opens the leader info page through ARouter with the entity's id as "ID", or 0 if the id is null,
 * and keeps the last-click time on the view.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.news.entity.LeaderEntity

// Ignores clicks that follow the previous one within [interval] ms, unless the view is checkable
class ThrottledLeaderClickListener(
  private val view: View,
  private val interval: Long,
  private val entity: LeaderEntity
) : View.OnClickListener {
  override fun onClick(v: View) {
    val currentTime = System.currentTimeMillis()
    // With interval 800 and a click at 1000 ms, a click at 1500 is dropped (500 is not above 800)
    // and a click at 1900 passes.
    if (currentTime - view.getLastClickTime() > interval || view is Checkable) {
      view.setLastClickTime(currentTime)
      ARouter.getInstance().build("/news/leaderInfo")
        .withInt("ID", entity.id ?: 0)
        .navigation()
    }
  }
}
