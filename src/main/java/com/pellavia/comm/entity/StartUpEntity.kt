package com.pellavia.comm.entity

/**
 * 开屏页: 图片, 点击打开的地址, 倒计时的秒数
 */
data class StartUpEntity(
    val pic: String = "",
    val url: String = "",
    val title: String = "",
    val time: Int = 3
)
