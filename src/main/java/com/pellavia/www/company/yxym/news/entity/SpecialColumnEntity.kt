package com.pellavia.www.company.yxym.news.entity

/**
 * 专题的子栏目; [isSelected]为列表里选中的
 */
class SpecialColumnEntity(
    val classifyId: Int? = null,
    val classifyName: String? = null,
    var isSelected: Boolean = false
)
