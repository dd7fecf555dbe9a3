/*
 * Hides the activity's loading indicator when invoked as a no-argument action.
 */
package com.pellavia.www.company.yxym.mine.ui

import unnamed.dismissLoading

class DismissLoadingAction(
    private val activity: EditUserActivity
): ()-> Unit {

    override fun invoke() {
        activity.dismissLoading()
    }
}
