package com.pellavia.comm.entity

/**
 * 融媒的入口: 报纸、电视、广播、列表或网页
 */
data class MediaEntity(
    val title: String? = null,
    val icon: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val modelId: String? = null,
    val id: Int? = null,
    val channelId: Int? = id,
    val name: String? = title,
    val pic: String? = icon
)
