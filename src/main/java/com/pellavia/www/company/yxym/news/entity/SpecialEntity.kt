package com.pellavia.www.company.yxym.news.entity

import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.ShareEntity

/**
 * 专题: 头图[topicImageUrl], 导语[summary], 子栏目[classfiyList], 它的一页资讯[newsList]
 */
class SpecialEntity(
    val newsList: List<NewsEntity>? = null,
    val topicImageUrl: String? = null,
    val summary: String? = null,
    val classfiyList: List<SpecialColumnEntity>? = null,
    val shareEntity: ShareEntity? = null,
    val diggEntity: DiggEntity? = null
)
