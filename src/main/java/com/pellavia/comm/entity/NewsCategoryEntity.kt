package com.pellavia.comm.entity

/**
 * 资讯行里的按钮(分类), 点击按[type]打开
 */
data class NewsCategoryEntity(
    val type: Int? = null,
    val id: Int? = null,
    val url: String? = null,
    val wxid: String? = null,
    val wxpath: String? = null,
    val title: String? = null,
    val icon: String? = null
)
