package com.pellavia.comm

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppPreferences
import unnamed.runOnUiThread

/**
 * Checks the URL passed to the simple web page: handles the login prefix and the X5 redirect.
 */
@Interceptor(name = "UrlInterceptor", priority = 8)
class UrlInterceptor : IInterceptor {

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard == null) return
        // Only the simple web page is checked; every other path reaches the continue at the end.
        if (TextUtils.equals(postcard.path, "/comm/simpleWeb")) {
            var url = postcard.extras.getString("URL", "")
            if (url.isNotEmpty()) {
                if (url.startsWith("login//:")) {
                    if (AppPreferences.isLogin()) {
                        url = url.replace("login//:", "")
                    } else {
                        runOnUiThread {
                            ARouter
                                .getInstance()
                                .build("/mine/login")
                                .greenChannel()
                                .navigation()
                        }
                        callback!!.onInterrupt(null)
                        return
                    }
                }
                try {
                    val uri = Uri.parse(url)
                    // With isX5=true the page opens past the interceptors, keeping the extras and
                    // the stripped URL.
                    val xResult = uri.getQueryParameter("isX5")
                    if (!xResult.isNullOrEmpty()) {
                        if (TextUtils.equals(xResult, "true")) {
                            runOnUiThread {
                                ARouter.getInstance()
                                    .build("/comm/simpleWeb")
                                    .with(postcard.extras)
                                    .withString("URL", url)
                                    .greenChannel()
                                    .navigation()
                            }
                            callback!!.onInterrupt(null)
                            return
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure still forwards the URL to the simple page.
                    e.printStackTrace()
                }
                // Stores the URL without the login prefix for the page to load.
                postcard.withString("URL", url)
            } else {
                // An empty or missing URL cancels opening the page.
                callback!!.onInterrupt(null)
                return
            }
        }
        callback!!.onContinue(postcard)
    }


    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     * @param context ctx
     */
    override fun init(context: Context?) {
    }
}
