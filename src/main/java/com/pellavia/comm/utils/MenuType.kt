/*
 * Numeric codes for the home tab kinds, read through value.
 */
package com.pellavia.comm.utils

/**
 * 首页标签的类型
 */
enum class MenuType(val value: Int) {
    NEWS_TAB(1),
    VIDEO(2),
    MEDIA(3),
    LINK(4),
    MINE(5)
}
