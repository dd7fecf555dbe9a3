package com.pellavia.www.company.yxym.news.entity

/**
 * 资讯详情
 */
class NewsDetailsEntity(val channelId: Int? = null)
