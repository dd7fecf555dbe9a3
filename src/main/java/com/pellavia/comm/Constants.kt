package com.pellavia.comm

/**
 * 全局的常量与开关
 */
object Constants {
    /**
     * 加载动画的帧 (图片资源名, 按顺序)
     */
    val LOADING_IMAGES = listOf("loading_1", "loading_2", "loading_3")

    /**
     * 夜间模式下加载动画的帧
     */
    val LOADING_NIGHT_IMAGES = listOf("loading_night_1", "loading_night_2", "loading_night_3")

    /**
     * 视频是否静音, 所有播放器共用
     */
    @JvmField
    var isMute: Boolean = false
}
