/*
 * Shares a lazily created UserApi client, built on first access, with subclasses and outside
 * callers.
 */
package com.pellavia.www.company.yxym.mine.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.RetrofitClient
import unnamed.UserApi

/**
 * 我的模块的ViewModel, 请求用户的接口
 */
open class BaseMineViewModel : BaseViewModel() {
    val mApi: UserApi by lazy { RetrofitClient.create(UserApi::class.java) }
}
