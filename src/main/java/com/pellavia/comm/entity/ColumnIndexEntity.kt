package com.pellavia.comm.entity

/**
 * 栏目索引: 用户订阅的[user], 默认的[main], 分类[sub]
 */
data class ColumnIndexEntity(
    val user: MutableList<ColumnEntity>? = null,
    val main: MutableList<ColumnEntity>? = null,
    val sub: List<SubColumnEntity>? = null
)
