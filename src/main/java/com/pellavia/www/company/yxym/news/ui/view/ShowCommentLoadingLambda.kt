/*
 * Zero-argument callback that shows the activity's loading indicator with the comment-loading
 * string resource.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.www.company.yxym.news.R
import unnamed.showLoading

internal class ShowCommentLoadingLambda(private val activity: NewsDetailsActivity) : () -> Unit {

    override fun invoke() {
        activity.showLoading(R.string.comment_loading)
    }
}
