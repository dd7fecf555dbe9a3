/*
 * Opens a date picker dialog for the birthday row, seeded with the date already shown in
 * binding.d. The chosen date goes to BirthdaySelectedCallback along with the binding and the
 * activity. The click filter is keyed on targetView, not on the clicked view v.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActEditUserInfoBinding
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

class BirthdayClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity,
    private val binding: ActEditUserInfoBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // The comparison is strict. With interval 500 and a last accepted click at 1000, a click
        // at 1500 is dropped and one at 1501 runs.
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            targetView as ConstraintLayout
            val dialog =
                MaterialDialog(activity)

            dialog.datePicker(
                currentDate =
                if (binding.d.text.isEmpty()) {
                    null
                } else {
                    Calendar.getInstance().apply {
                        time = TimeUtils.string2Date(binding.d.text.toString(), "yyyy-MM-dd")
                    }
                },
                dateCallback = BirthdaySelectedCallback(binding, activity)
            )
            dialog.positiveButton(R.string.select)
            // Ties the dialog to the activity's lifecycle, so it is dismissed when the activity is
            // destroyed.
            dialog.lifecycleOwner(activity)
            dialog.show()
        }
    }
}
