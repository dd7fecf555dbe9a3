package com.pellavia.www.company.yxym.news.ui.adapter

/**
 * 列表的种类: 普通, 收藏(可取消), 24小时(带时间)
 */
enum class ListType { NORMAL, COLLECT, HOUR_24 }
