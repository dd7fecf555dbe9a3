/*
 * Calls dismissLoading on the held PublishNewsActivity, packaged as a no-argument function.
 */
package com.pellavia.www.company.yxym.mine.ui

import unnamed.dismissLoading

class DismissUploadLoading(private val activity: PublishNewsActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}
