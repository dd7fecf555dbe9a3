package com.pellavia.www.company.yxym.volunteer.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService

/**
 * 志愿者的 ViewModel 基类: 接口在 [ApiService] 的 volenteer 下
 */
open class BaseVolunteerViewModel : BaseViewModel() {
    /**
     * Created on first access, not when the view model is built.
     */
    val mApi: ApiService by lazy { RetrofitClient.create(ApiService::class.java) }
}
