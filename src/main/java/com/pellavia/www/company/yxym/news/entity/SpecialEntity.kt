package com.pellavia.www.company.yxym.news.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 专题: 它的一页资讯[newsList]
 */
class SpecialEntity(val newsList: List<NewsEntity>? = null)
