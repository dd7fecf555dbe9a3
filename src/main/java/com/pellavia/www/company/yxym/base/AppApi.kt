package com.pellavia.www.company.yxym.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.entity.UpdateAppEntity
import retrofit2.http.GET
import unnamed.ApiService

/**
 * 应用的接口
 */
interface AppApi : ApiService {
    /**
     * 获取最新的版本
     */
    @GET("system/getAppVersion")
    suspend fun getUpdateApp(): BaseResponse<UpdateAppEntity>
}
