package com.pellavia.comm.entity

/**
 * 新闻的分类按钮
 */
data class NewsCategoryEntity(
    val id: Int? = null,
    val type: Int? = null,
    val url: String? = null,
    val wxid: String? = null,
    val wxpath: String? = null
)
