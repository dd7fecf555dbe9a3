package com.pellavia.comm.entity

/**
 * 直播: 播放地址、封面和类型
 */
data class LiveEventEntity(val url: String, val image: String, val type: Int)
