/*
 * A function object that, when invoked, switches the given NewsDetailsActivity's state view to
 * loading.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.kennyc.view.MultiStateView

internal class ShowLoadingStateLambda(private val activity: NewsDetailsActivity) : () -> Unit {

    override fun invoke() {
        activity.showStateView(MultiStateView.VIEW_STATE_LOADING)
    }
}
