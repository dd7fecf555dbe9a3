package com.pellavia.comm

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppPreferences
import unnamed.runOnUiThread

/**
 * Sends routes marked as requiring login to the login page when the user is not logged in.
 */
@Interceptor(name = "LoginInterceptor", priority = 9)
class LoginInterceptor : IInterceptor {

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard == null) return
        // Only routes whose extra equals 10001 need login; every other route continues untouched.
        if (postcard.extra == 10001) {
            if (AppPreferences.isLogin()) {
                callback!!.onContinue(postcard)
            } else {
                runOnUiThread {
                    // greenChannel skips the interceptors, so the login route itself is not gated
                    // and cannot come back here.
                    ARouter
                        .getInstance()
                        .build("/mine/login")
                        .greenChannel()
                        .navigation()
                }
                // Interrupting stops the original route while the login page opens instead.
                callback!!.onInterrupt(null)
            }
        } else {
            callback!!.onContinue(postcard)
        }
    }

    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     * @param context ctx
     */
    override fun init(context: Context?) {
    }


}
