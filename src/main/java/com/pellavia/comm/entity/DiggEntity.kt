package com.pellavia.comm.entity

/**
 * 点赞: [digg] 1为我已点赞, [diggNum]点赞数
 */
class DiggEntity(
    val digg: Int? = null,
    val diggType: Int? = null,
    var diggNum: Int? = null
)
