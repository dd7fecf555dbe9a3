/*
 * Throttled click handler that flips the comment switch label between two strings and passes a
 * matching code to the web page through callScrollNews.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.news.R

internal class ToggleCommentTextClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: NewsDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (!(currentTimeMillis - targetView.getLastClickTime() > interval || targetView is Checkable)) {
            return
        }
        targetView.setLastClickTime(currentTimeMillis)

        // The label is read before it is overwritten, so it reflects the state before this tap.
        val text = activity.binding.tvCommentSwitch.text.toString()
        val isComment = TextUtils.equals(text, activity.getString(R.string.comment))
        // If the label equals the comment string, this sends 1 and the label becomes the text
        // string. Any other label sends 2 and becomes the comment string.
        activity.mWebProxy.androidInterface.callScrollNews(if (isComment) "1" else "2")
        activity.binding.tvCommentSwitch.text =
            if (isComment) activity.getString(R.string.text) else activity.getString(R.string.comment)
    }
}
