package com.pellavia.comm.entity

/**
 * 新闻 (the fields NewsNavigator reads)
 */
data class NewsEntity(
    val type: Int? = null,
    val contentid: Int? = null,
    val title: String? = null,
    val webLink: String? = null,
    val commentNum: Int? = null,
    val channelType: Int? = null,
    val channelId: Int? = null,
    val modelId: String? = null,
    val wxid: String? = null,
    val wxpath: String? = null
)
