package com.pellavia.comm.entity

import com.pellavia.comm.entity.config.CityItem

/**
 * 用户配置 (v5/user/getUserConfig)
 *
 * @property regionList 选择地区用的城市
 */
data class UserConfigEntity(
    val regionList: List<CityItem?>? = null
)
