package com.pellavia.www.company.yxym.media.entity

/**
 * 融媒列表的一项: 广播电台或媒体号 (logo、名称、播放或打开的地址)
 */
data class MediaListEntity(
    val id: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val url: String? = null,
    var isSelect: Boolean? = false
)
