/*
 * Logs the init-data message, then opens the main screen unless the activity's isBack flag is set.
 */
package com.pellavia.www.company.yxym.comm.view

import com.blankj.utilcode.util.LogUtils

internal class LoadingActivityInitDataCallback(private val activity: LoadingActivity) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        LogUtils.d(msg)
        if (!activity.isBack) {
            activity.startMain()
        }
    }
}
