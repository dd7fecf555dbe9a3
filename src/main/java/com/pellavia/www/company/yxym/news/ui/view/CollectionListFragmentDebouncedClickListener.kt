/*
 * Retry listener for the collection list's error view: an accepted click shows the loading
 * skeleton and reloads the first page, and clicks closer together than the interval are ignored.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.kennyc.view.MultiStateView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

class CollectionListFragmentDebouncedClickListener(
  val view: View,
  private val interval: Long,
  private val fragment: CollectionListFragment
) : View.OnClickListener {

  override fun onClick(v: View) {
    val nowTime = System.currentTimeMillis()
    // Timing is read from the stored view, not v, and a Checkable view skips the check, e.g. with
    // interval 800 and the last click at 1000, a click at 1500 is ignored and one at 1900 is
    // accepted.
    if (nowTime - view.getLastClickTime() > interval || view is Checkable) {
      view.setLastClickTime(nowTime)
      fragment.showStateView(MultiStateView.VIEW_STATE_LOADING)
      fragment.loadData(true)
    }
  }
}
