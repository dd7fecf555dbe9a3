/*
 * Handles a tap on a push notification by turning its extras into push data through
 * PushDataHelper. When MainActivity is already in the activity stack, the data is started on the
 * UI thread. Otherwise LoadingActivity is launched with the data as the "DATA" extra. Taps without
 * extras get only the base handling.
 */
package com.pellavia.www.company.yxym.receiver

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.pellavia.www.company.yxym.comm.view.LoadingActivity
import com.pellavia.www.company.yxym.comm.view.MainActivity

import com.blankj.utilcode.util.ActivityUtils
import unnamed.start
import unnamed.PushDataHelper
import unnamed.d
import unnamed.runOnUiThread

class PushMessageReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        message?.notificationExtras?.let {
            message.toString().d()
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                runOnUiThread {
                    PushDataHelper.getPushData(it)?.let { push -> push.start() }
                }
            } else {//启动app
                val intent = Intent(context, LoadingActivity::class.java)
                // If no push data can be built, the app still starts, just without the extra.
                PushDataHelper.getPushData(it)?.let { push -> intent.putExtra("DATA", push) }
                intent.apply {
                    // NEW_TASK is required to start an activity from a receiver context.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context!!.startActivity(intent)
            }
        }
    }
}
