package com.pellavia.www.company.yxym.news.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiService

/**
 * 订阅号的接口
 */
interface HeaderApi {
    /** 订阅号的分类, 每类带它的订阅号; 第一类为"我的订阅" */
    @GET("${ApiService.newsController}/headers")
    suspend fun getHeaderList(): BaseResponse<List<HeaderEntity>>

    /** 名称含[keyword]的订阅号 */
    @GET("${ApiService.newsController}/headerSearch")
    suspend fun searchHeader(@Query("keyword") keyword: String): BaseResponse<List<HeaderEntity>>

    /** 订阅 */
    @FormUrlEncoded
    @POST("${ApiService.newsController}/addHeader")
    suspend fun addHeader(@Field("siteid") siteid: Int): BaseResponse<Any>

    /** 订阅号的一页资讯 */
    @GET("${ApiService.newsController}/headerNews")
    suspend fun getHeaderNews(@Query("page") page: Int, @Query("siteid") siteid: Int): BaseResponse<List<NewsEntity>>
}
