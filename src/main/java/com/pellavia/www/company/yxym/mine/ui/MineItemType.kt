package com.pellavia.www.company.yxym.mine.ui

/**
 * 菜单的类型: 普通的入口, 开关
 */
enum class MineItemType { NORMAL, SWITCH }
