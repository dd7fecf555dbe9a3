package com.pellavia.comm.entity

/**
 * 首页的标签
 */
data class HomeTabEntity(
    val icon: String = "",
    var id: String = "",
    val menu_icon: String = "",
    val name: String = "",
    val type: Int = 0,
    val notice: Boolean = false,
    val flash: Boolean = false,
    val apps: String = ""
)
