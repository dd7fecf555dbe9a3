package com.pellavia.comm.utils

/**
 * 分享的内容
 */
data class ShareEntity(
    val title: String? = null,
    val content: String? = null,
    val imageUrl: String? = null,
    val url: String? = null
)
