package com.pellavia.comm.entity

/**
 * 积分: 这次得到的[integral]
 */
data class IntegralEntity(
    val integral: Int? = null
)
