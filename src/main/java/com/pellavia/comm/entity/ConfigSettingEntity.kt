package com.pellavia.comm.entity

/**
 * 应用的设置, 来自`config/config.json`
 */
data class ConfigSettingEntity(
    val base_url: String = "",
    val news_top_icon: Boolean? = null,
    val news_top_icon_name: String? = null,
    /** 定位的城市不在城市栏目里时用的城市 */
    val default_city: String? = null
)
