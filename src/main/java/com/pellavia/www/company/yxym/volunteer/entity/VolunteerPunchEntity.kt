package com.pellavia.www.company.yxym.volunteer.entity

/**
 * 打卡结果 (volenteer/volenteerPunch): status 1 成功, 0 失败 (原因在 error)
 */
data class VolunteerPunchEntity(
    val status: Int = 0,
    val error: String? = null,
    val project_name: String? = null,
    val time_start: String? = null,
    val time_end: String? = null,
    val servicetime: String? = null,
    val msg: String? = null
)
