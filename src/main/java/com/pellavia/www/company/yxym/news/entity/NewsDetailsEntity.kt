package com.pellavia.www.company.yxym.news.entity

import com.pellavia.comm.utils.ShareEntity

/**
 * 资讯详情: 正文的网页[url], 分享的内容[shareEntity]
 */
class NewsDetailsEntity(
    val channelId: Int? = null,
    val contentid: Int? = null,
    val title: String? = null,
    val url: String? = null,
    val shareEntity: ShareEntity? = null
)
