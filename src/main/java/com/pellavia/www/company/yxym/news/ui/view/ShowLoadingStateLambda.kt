package com.pellavia.www.company.yxym.news.ui.view

internal class ShowLoadingStateLambda(private val activity: NewsDetailsActivity) : () -> Unit {

    override fun invoke() {
        // State 3 is the loading view.
        activity.showStateView(3)
    }
}
