package com.pellavia.www.company.yxym.volunteer.entity

/**
 * 志愿者项目 (volenteer/getVolenteerProject, getVolenteerProjectDetails)
 */
data class VolunteerProjectEntity(
    val p_id: Int? = null,
    val p_name: String? = null,
    val p_type: String? = null,
    val p_starttime: String? = null,
    val p_endtime: String? = null,
    val p_linkman: String? = null,
    val p_publish: String? = null,
    val p_introduction: String? = null,
    val p_content: String? = null
)
