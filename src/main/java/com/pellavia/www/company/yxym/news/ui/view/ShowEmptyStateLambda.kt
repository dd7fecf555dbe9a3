package com.pellavia.www.company.yxym.news.ui.view

internal class ShowEmptyStateLambda(private val activity: NewsDetailsActivity) : () -> Unit {

    override fun invoke() {
        // State 3 is passed as the empty-state view.
        activity.showStateView(3)
    }
}
