/*
 * Throttled click handler that opens a bottom-sheet input dialog once the activity's login check
 * passes. The text the user submits goes to CommentSendLambda for sending.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.weight.bottomInput
import com.pellavia.www.company.yxym.news.R

internal class CommentClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: NewsDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The last click time is stored on targetView, not on v, so only accepted taps restart the
        // interval.
        if (!(currentTimeMillis - targetView.getLastClickTime() > interval || targetView is Checkable)) {
            return
        }
        targetView.setLastClickTime(currentTimeMillis)

        // A failed login check ends the tap here, but its timestamp is already recorded.
        if (!activity.login()) {
            return
        }
        val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.bottomInput(hint = activity.getString(R.string.i_need_comment), callback = CommentSendLambda(activity))
        dialog.show()
    }
}
