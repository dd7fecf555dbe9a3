/*
 * Calling it shows loading on the held PublishNewsActivity with the upload_loading string
 * resource.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.www.company.yxym.mine.R
import unnamed.showLoading

class ShowUploadLoading(private val activity: PublishNewsActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoading(R.string.upload_loading)
    }
}
