package com.pellavia.comm.entity

/**
 * 新闻列表里的融媒入口
 */
data class NewsMediaEntity(
    val title: String? = null,
    val icon: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val modelId: String? = null
)
