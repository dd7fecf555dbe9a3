package com.pellavia.comm.entity

/**
 * 资讯行里横向列表的一项, 点击按媒体[type]打开
 */
data class NewsMediaEntity(
    val title: String? = null,
    val icon: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val modelId: String? = null
)
