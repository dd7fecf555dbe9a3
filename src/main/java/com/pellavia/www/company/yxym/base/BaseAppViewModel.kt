/*
 * Gives each view model an AppApi that is created lazily on the first use of mApi.
 */
package com.pellavia.www.company.yxym.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.RetrofitClient

/**
 * 应用的基础ViewModel
 */
open class BaseAppViewModel : BaseViewModel() {
    val mApi: AppApi by lazy { RetrofitClient.create(AppApi::class.java) }
}
