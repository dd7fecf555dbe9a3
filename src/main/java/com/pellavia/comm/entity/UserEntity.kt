package com.pellavia.comm.entity

/**
 * 用户资料 (v5/user/userInfo)
 *
 * @property userId 为空即没有用户资料
 * @property img 头像
 * @property identiCode 识别码
 */
data class UserEntity(
    val userId: String? = null,
    val name: String? = null,
    val img: String? = null,
    val phone: String? = null,
    val identiCode: String? = null
)
