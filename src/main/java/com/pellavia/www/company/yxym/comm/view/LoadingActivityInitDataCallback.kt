package com.pellavia.www.company.yxym.comm.view

import com.blankj.utilcode.util.LogUtils as Logger

internal class LoadingActivityInitDataCallback(private val activity: LoadingActivity) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        Logger.d(msg)
        // Skips opening the main screen once the activity has been marked as backed out, so the
        // init result cannot relaunch it.
        if (!activity.isBack) {
            activity.startMain()
        }
    }
}
