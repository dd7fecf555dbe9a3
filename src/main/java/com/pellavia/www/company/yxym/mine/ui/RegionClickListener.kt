/*
 * Handles a click on the region row. It records binding.u as the activity's oldClickView, then
 * either shows a bottom-sheet city picker or, when AppPreferences has no cached region list, shows
 * loading and starts a user-config sync. The picker writes the chosen names into binding.w and the
 * chosen items into activity.selects.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.weight.cityPicker
import com.pellavia.comm.works.UserConfigWorker
import com.pellavia.www.company.yxym.mine.databinding.ActEditUserInfoBinding
import unnamed.AppPreferences
import unnamed.showLoading

class RegionClickListener(
    private val targetView: View,
    private val interval: Long,
    private val activity: EditUserActivity,
    private val binding: ActEditUserInfoBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - targetView.getLastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            targetView as ConstraintLayout
            activity.oldClickView = binding.u
            val regionList = AppPreferences.userConfig.regionList
            // A null list and an empty list both take the sync path, and this click opens no
            // dialog.
            if (regionList.isNullOrEmpty()) {
                activity.showLoading()
                UserConfigWorker
                    .startSyncUserConfig(activity)
            } else {
                val dialog = MaterialDialog(activity, BottomSheet())
                // toMutableList gives the picker a new list rather than the stored one.
                dialog.cityPicker(citys = AppPreferences.userConfig.regionList?.toMutableList()) { _, citys ->
                    val sb = StringBuilder()
                    citys.forEach {
                        // Each name gets a trailing space, so picks A and B give "A B ". A null
                        // entry is written as "null".
                        sb.append("${it?.name} ")
                    }
                    binding.w.text = sb.toString()
                    activity.selects = citys
                }
                dialog.lifecycleOwner(activity)
                dialog.show()
            }
        }
    }
}
