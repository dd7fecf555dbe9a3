package com.pellavia.www.company.yxym.media.entity

/**
 * 电视直播频道
 */
data class MediaTvEntity(
    val id: Int? = null,
    val live_name: String? = null,
    val live_url: String? = null,
    var isSelect: Boolean = false
)
