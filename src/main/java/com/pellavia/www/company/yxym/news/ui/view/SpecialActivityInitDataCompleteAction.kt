/*
 * Runs when a SpecialActivity load ends: it hides the loading indicator and ends the refresh
 * layout's refresh.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.comm.complete
import unnamed.dismissLoading

internal class SpecialActivityInitDataCompleteAction(
    private val activity: SpecialActivity
) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
        activity.binding.refreshLayout.complete()
    }
}
