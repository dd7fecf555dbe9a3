/*
 * Gives news view models one NewsApi, created by RetrofitClient the first time mApi is used.
 */
package com.pellavia.www.company.yxym.news.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.RetrofitClient

/**
 * 资讯的ViewModel, [mApi]为资讯的接口
 */
open class BaseNewsViewModel : BaseViewModel() {
    val mApi: NewsApi by lazy { RetrofitClient.create(NewsApi::class.java) }
}
