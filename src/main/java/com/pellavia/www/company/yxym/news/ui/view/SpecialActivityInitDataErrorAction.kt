/*
 * Handles a failed SpecialActivity load and ignores both msg and code.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.kennyc.view.MultiStateView

internal class SpecialActivityInitDataErrorAction(
    private val activity: SpecialActivity
) : (String, Int) -> Unit {
    override fun invoke(msg: String, code: Int) {
        // Page 1 shows the full error state. Later pages only mark load-more as failed, so items
        // already shown stay.
        if (activity.page == 1) {
            activity.showStateView(MultiStateView.VIEW_STATE_ERROR)
        } else {
            activity.mAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
