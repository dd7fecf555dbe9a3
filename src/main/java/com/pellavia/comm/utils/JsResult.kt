package com.pellavia.comm.utils

/**
 * 回传给网页的结果, 以JSON交给网页的函数[callback]
 */
data class JsResult(
    val callback: String,
    var data: String? = null,
    var msg: String? = null,
    var code: Int = 0
)
