package com.pellavia.comm.entity

/**
 * 接口返回的数据, `code`为200时成功
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)
