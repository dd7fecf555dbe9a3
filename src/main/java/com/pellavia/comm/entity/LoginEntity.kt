package com.pellavia.comm.entity

/**
 * 登录信息 (v5/user/login, otherPlateformLogin, volunteerLogin)
 *
 * @property id 用户id, 为空即未登录
 * @property auth_flag 为1时登录后先编辑资料
 * @property thirdUid 志愿者id
 * @property z_id 志愿者打卡用的zid
 * @property c_id 志愿者打卡用的cid
 * @property a_id 志愿者打卡用的aid
 */
data class LoginEntity(
    val id: Int? = null,
    val token: String? = null,
    val username: String? = null,
    val auth_flag: Int? = null,
    val thirdUid: String? = null,
    val z_id: String? = null,
    val c_id: String? = null,
    val a_id: String? = null
)
