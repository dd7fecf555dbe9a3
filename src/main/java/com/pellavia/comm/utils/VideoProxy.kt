package com.pellavia.comm.utils

import com.blankj.utilcode.util.ActivityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频播放器的管理
 */
object VideoProxy {
    /**
     * 全屏播放时退出全屏
     *
     * @return `true`已退出全屏
     */
    fun backFromWindowFull(): Boolean = GSYVideoManager.backFromWindowFull(ActivityUtils.getTopActivity())
}
