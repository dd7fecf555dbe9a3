package com.pellavia.www.company.yxym.entity

/**
 * 最新的版本
 */
data class UpdateAppEntity(
    val versionCode: Int = 0,
    val content: String = "",
    val isForceUpdate: Boolean = false,
    val url: String = ""
)
