package com.pellavia.www.company.yxym.news.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.yxym.news.entity.LeaderEntity
import com.pellavia.www.company.yxym.news.entity.LeaderInfoEntity
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiService

/**
 * 领导的接口
 */
interface LeaderApi {
    /** 领导列表的一页 */
    @GET("${ApiService.newsController}/leaders")
    suspend fun getOfficePersonList(@Query("page") page: Int): BaseResponse<List<LeaderEntity>>

    /** 领导的资料 */
    @GET("${ApiService.newsController}/leaderInfo")
    suspend fun getPersonInfo(@Query("id") id: Int): BaseResponse<LeaderInfoEntity>

    /** 领导的一页资讯和简历 */
    @GET("${ApiService.newsController}/leaderNews")
    suspend fun getOfficePersonInfo(@Query("page") page: Int, @Query("id") id: Int): BaseResponse<LeaderDetailsEntity>
}
