/*
 * Packages the activity's dismissLoading call as a () -> Unit callback, so other code can hide the
 * loading indicator when it chooses.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.dismissLoading

internal class HeaderDetailsActivityDismissLoading(private val activity: HeaderDetailsActivity) :
    () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}
