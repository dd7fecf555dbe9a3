/*
 * Error callback that toasts the message and switches the activity's state view to the error
 * state.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.kennyc.view.MultiStateView
import unnamed.toast

internal class ShowErrorLambda(private val activity: NewsDetailsActivity) : (String, Int) -> Unit {

    override fun invoke(msg: String, code: Int) {
        msg.toast()
        activity.showStateView(MultiStateView.VIEW_STATE_ERROR)
    }
}
