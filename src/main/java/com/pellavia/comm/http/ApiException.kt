package com.pellavia.comm.http

/**
 * 接口返回的错误
 */
class ApiException(val code: Int, val info: String?) : RuntimeException(info)
