package com.pellavia.www.company.yxym.mine.ui

import unnamed.dismissLoading

typealias DismissUploadLoading_ = () -> Unit

/**
 * Hides the loading indicator on the given publish screen; meant to pair with ShowUploadLoading.
 */
class DismissUploadLoading(private val activity: PublishNewsActivity) :
    DismissUploadLoading_ {
    override fun invoke() {
        activity.dismissLoading()
    }
}
