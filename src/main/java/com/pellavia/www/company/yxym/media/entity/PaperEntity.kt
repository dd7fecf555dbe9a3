package com.pellavia.www.company.yxym.media.entity

import com.pellavia.comm.utils.ShareEntity

/**
 * 一期报纸: 期名(日期)和它的版面
 */
data class PaperEntity(
    val id: Int? = null,
    val name: String? = null,
    val pages: List<PaperPageEntity>? = null,
    /** 往期 */
    val orders: List<PaperOrderEntity>? = null
)

/**
 * 一个版面: 版面图和这一版的稿件
 */
data class PaperPageEntity(
    val page: Int? = null,
    val name: String? = null,
    val pic: String? = null,
    val catalog: PaperCatalogEntity? = null
)

/**
 * 往期的一期
 */
data class PaperOrderEntity(val id: Int? = null, val name: String? = null)

/**
 * 目录的一个版面: 版面名和它的稿件标题
 */
data class PaperCatalogEntity(val news_name: String? = null, val newstitle: List<NewsTitle>? = null)

/**
 * 目录里的一篇稿件
 */
data class NewsTitle(val contentid: Int? = null, val paper_id: Int? = null, val news_title: String? = null)

/**
 * 报纸稿件的详情: 正文HTML和分享
 */
data class PaperDetailsEntity(val result: String? = null, val share: ShareEntity? = null)
