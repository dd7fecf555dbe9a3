/*
 * Opens a text input dialog prefilled with the nickname in binding.t, once the per-targetView
 * click filter lets the click through. The input callback writes the entered text back to
 * binding.t and activity.name. It then asks the activity to re-check whether its next button is
 * enabled.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActEditUserInfoBinding

class NicknameClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity,
    private val binding: ActEditUserInfoBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            // This throws ClassCastException unless targetView is a FrameLayout. The click time
            // was already stored one line above.
            targetView as FrameLayout
            val dialog = MaterialDialog(activity)
            // By default the callback fires when the commit button is pressed, not on each
            // keystroke.
            dialog.input(
                hintRes = R.string.nickname_hint,
                prefill = binding.t.text
            ) { _, text ->
                binding.t.text = text
                activity.name = text.toString()
                // This runs after name is assigned, so the check sees the new nickname.
                activity.nextBtnEnabledChange()
            }
            dialog.positiveButton(R.string.commit)
            dialog.negativeButton(R.string.cancel)
            dialog.lifecycleOwner(activity)
            dialog.show()
        }
    }
}
