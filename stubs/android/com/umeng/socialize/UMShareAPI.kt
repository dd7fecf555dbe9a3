// Stands in for UMeng's share/sign-in SDK (UMShareAPI): no platform is asked; the profile it hands
// back is the setting in assets config/auth_profile.json.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

enum class SHARE_MEDIA { WEIXIN, QQ, SINA }

interface UMAuthListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>)
    fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable)
    fun onCancel(platform: SHARE_MEDIA, action: Int)
}

class UMShareAPI private constructor(private val context: Context) {
    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        // The activity is ignored and the listener is answered at once, before this returns,
        // unlike UMeng's SDK, which answers later, after the platform app replies.
        listener.onStart(platform)
        try {
            val json = context.assets.open("config/auth_profile.json").bufferedReader().use { it.readText() }
            val data: Map<String, String> = Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
            listener.onComplete(platform, ACTION_GET_PROFILE, data)
        } catch (e: Exception) {
            listener.onError(platform, ACTION_GET_PROFILE, e)
        }
    }

    companion object {
        const val ACTION_GET_PROFILE = 2

        @JvmStatic
        fun get(context: Context) = UMShareAPI(context.applicationContext)
    }
}
