package com.pellavia.comm.entity

/**
 * 第三方登录取得的资料 (v5/user/otherPlateformLogin)
 *
 * @property source 平台
 */
data class AuthLoginEntity(
    val uid: String? = null,
    val name: String? = null,
    val iconurl: String? = null,
    val sex: String? = null,
    val source: String? = null,
    val openId: String? = null
)
