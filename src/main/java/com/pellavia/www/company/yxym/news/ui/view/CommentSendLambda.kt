/*
 * Callback for the comment input dialog that closes the dialog and, if the text is not empty,
 * sends the comment through the activity's model.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.afollestad.materialdialogs.MaterialDialog

internal class CommentSendLambda(private val activity: NewsDetailsActivity) : (MaterialDialog, String) -> Unit {

    override fun invoke(dialog: MaterialDialog, text: String) {
        dialog.dismiss()
        if (text.isEmpty()) {
            return
        }
        // The channel id falls back to 0 before the news details have loaded.
        activity.mModel.sendComment(
            activity.contentId,
            activity.mModel.getNewsDetailsLiveData.value?.channelId ?: 0,
            0,
            text
        )
    }
}
