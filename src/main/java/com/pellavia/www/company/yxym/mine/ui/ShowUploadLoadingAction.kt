/*
 * Shows the activity's loading indicator with the upload_loading message when invoked as an
 * action.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.www.company.yxym.mine.R
import unnamed.showLoading

class ShowUploadLoadingAction(
    private val activity: EditUserActivity
): ()-> Unit {

    override fun invoke() {
        activity.showLoading(R.string.upload_loading)
    }
}
