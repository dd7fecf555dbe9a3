package com.pellavia.comm.entity.config

/**
 * 城市
 *
 * @property adcode 行政区划代码
 */
data class CityItem(
    val adcode: String? = null,
    val name: String? = null
)
