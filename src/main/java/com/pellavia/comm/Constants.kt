package com.pellavia.comm

/**
 * 全局的常量与开关
 */
object Constants {
    /**
     * 视频是否静音, 所有播放器共用
     */
    @JvmField
    var b: Boolean = false
}
