/*
 * Maps a login icon to a platform and asks the social SDK for that user's profile. The result is
 * turned into an AuthLoginEntity for the caller. An icon with no platform returns before any
 * request is made.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.www.company.yxym.mine.R
import com.umeng.socialize.SHARE_MEDIA
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import unnamed.toast

/**
 * 第三方登录: 按登录图标取得对应平台的资料, 交给[onProfile]
 */
object ThirdLogin {
    fun start(activity: Activity, icon: Int, onProfile: (AuthLoginEntity) -> Unit) {
        val platform = when (icon) {
            R.drawable.ic_mine_wechat -> SHARE_MEDIA.WEIXIN
            R.drawable.ic_mine_qq -> SHARE_MEDIA.QQ
            R.drawable.ic_mine_weibo -> SHARE_MEDIA.SINA
            else -> return
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                // Keys missing from the map become null fields. The platform is passed as its enum
                // name, for example WEIXIN.
                onProfile(AuthLoginEntity(data["uid"], data["name"], data["iconurl"], data["gender"], platform.name, data["openid"]))
            }

            // Errors are toasted. Start and cancel are ignored, so a cancel ends with no callback.
            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                toast(t.message)
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            }
        })
    }
}
