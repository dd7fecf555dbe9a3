package com.pellavia.comm.entity

/**
 * 融媒入口
 */
data class MediaEntity(
    val title: String? = null,
    val icon: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val modelId: String? = null,
    val id: Int? = null
) {
    val channelId: Int? get() = id
    val name: String? get() = title
}
