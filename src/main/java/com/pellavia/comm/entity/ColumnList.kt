package com.pellavia.comm.entity

/**
 * 一个模块的栏目, 以`column<modelId>`发出
 *
 * @property isUpdate 用户改过订阅
 * @property current 用户在订阅里点开的栏目
 */
class ColumnList(val columns: List<ColumnEntity>, val isUpdate: Boolean = false, val current: ColumnEntity? = null)
