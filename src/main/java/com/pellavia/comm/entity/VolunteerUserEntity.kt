package com.pellavia.comm.entity

/**
 * 志愿者信息 (volenteer/getVolenteerInfo)
 *
 * @property uid 为空即不是志愿者
 */
data class VolunteerUserEntity(
    val uid: Int? = null,
    val usernames: String? = null
)
