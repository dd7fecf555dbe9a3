/*
 * Handles taps on the location row. It drops a tap that comes within intervalMillis of the last
 * accepted one, unless targetView is Checkable. With a known current city name, it switches to the
 * first listed city whose channelName appears in that name, or toasts that none does. With no
 * name, it requests location permission and then starts locating.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.utils.PermissionType
import unnamed.DensityUtils
import unnamed.PermissionRequest

class LocationThrottledClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LocationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()

        // With 800 ms, a tap at 1500 after one at 1000 gives 500, which is not over 800, so it is
        // ignored and the stored time stays 1000.
        if (currentTime - lastClickTime > intervalMillis || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)

            if (!TextUtils.isEmpty(activity.mModel.nowCityName)) {
                var handled = false
                for (entity in activity.mAdapter.data) {
                    // List order decides ties, and a null channelName becomes "", which every name
                    // contains, so such an entry always matches.
                    if (activity.mModel.nowCityName
                            .contains(entity.channelName ?: "")
                    ) {
                        activity.mModel.switchCity(activity.modelId, entity)
                        handled = true
                        break
                    }
                }
                if (!handled) {
                    DensityUtils.toast("城市列表里没有 " + activity.mModel.nowCityName)
                }
            } else {
                PermissionRequest(activity, PermissionType.LOCATION)
                    .launch { activity.mLocationProxy.start() }
            }
        }
    }
}
