package com.pellavia.comm.entity

/**
 * 点赞
 *
 * @property digg 1为我已点赞
 * @property diggNum 点赞数
 * @property diggType 2为祈祷, 其他为点赞
 */
class DiggEntity(
    var digg: Int? = null,
    var diggNum: Int? = null,
    val diggType: Int? = null
)
