package com.pellavia.www.company.yxym.news.entity

/**
 * 组图: 标题和每张图片[images]
 */
class AtlasEntity(val title: String? = null, val images: List<AtlasImageEntity>? = null)

/**
 * 组图的一张图片和它的说明[content]
 */
class AtlasImageEntity(val url: String? = null, val content: String? = null)
