package com.pellavia.www.company.yxym.volunteer.entity

/**
 * 参与者列表的一项 (volenteer/getVolenteerUserList)
 */
data class VolunteerUserItemEntity(
    val uid: Int? = null,
    val realname: String? = null,
    val photo: String? = null
)
