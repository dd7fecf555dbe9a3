/*
 * No-argument callback that opens the player route with the video URL.
 */
package com.pellavia.comm.utils

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描述：播放视频
 */
class VideoAction(private val url: String, private val title: String) : () -> Unit {
  override fun invoke() {
    val postcard = ARouter.getInstance().build("/comm/player").withString("URL", url)
    // A null or empty title leaves TITLE unset, so the player gets no empty title extra.
    if (!TextUtils.isEmpty(title))
       postcard.withString("TITLE", title)
    postcard.navigation()
  }
}
