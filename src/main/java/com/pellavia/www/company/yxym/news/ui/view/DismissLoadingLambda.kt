/*
 * Zero-argument callback that hides the activity's loading indicator when invoked.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.dismissLoading

internal class DismissLoadingLambda(private val activity: NewsDetailsActivity) : () -> Unit {

    override fun invoke() {
        activity.dismissLoading()
    }
}
