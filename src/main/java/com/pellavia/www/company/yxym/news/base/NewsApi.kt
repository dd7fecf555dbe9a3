/*
 * Declares the news endpoints for Retrofit. All of them sit under ApiService.newsController, all
 * are suspend, and each returns a BaseResponse. The list endpoints take a query map, so callers
 * choose which parameters to send; the comments on the first two name theirs.
 */
package com.pellavia.www.company.yxym.news.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.entity.AtlasEntity
import com.pellavia.www.company.yxym.news.entity.NewsDetailsEntity
import com.pellavia.www.company.yxym.news.entity.SpecialEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.ApiService

/**
 * 资讯的接口
 */
interface NewsApi {
    /** 栏目的资讯列表: page, type, categoryId, modelid[, subId] */
    @GET("${ApiService.newsController}/list")
    suspend fun getNewsList(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /** 专题的一页资讯: page, topicId[, classfiyId] */
    @GET("${ApiService.newsController}/special")
    suspend fun getSpecialDetails(@QueryMap map: MutableMap<String, String>): BaseResponse<SpecialEntity>

    /**
     * Topic list. Each map entry becomes one query parameter.
     */
    @GET("${ApiService.newsController}/specialList")
    suspend fun getSpecialList(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * List for the hours24 path, with parameters taken from the map.
     */
    @GET("${ApiService.newsController}/hours24")
    suspend fun getHours24List(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * Article details for one id.
     */
    @GET("${ApiService.newsController}/details")
    suspend fun getNewsDetails(@Query("id") id: Int): BaseResponse<NewsDetailsEntity>

    /**
     * Video details use the same NewsDetailsEntity as articles.
     */
    @GET("${ApiService.newsController}/videoDetails")
    suspend fun getVideoDetails(@Query("id") id: Int): BaseResponse<NewsDetailsEntity>

    /**
     * Photo set for one id.
     */
    @GET("${ApiService.newsController}/atlas")
    suspend fun getAtlas(@Query("id") id: Int): BaseResponse<AtlasEntity>

    /**
     * Posts the map as form fields, which FieldMap requires FormUrlEncoded for. The returned data
     * is untyped.
     */
    @FormUrlEncoded
    @POST("${ApiService.newsController}/comment")
    suspend fun sendComment(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    /**
     * Hot search words. Takes no parameters.
     */
    @GET("${ApiService.newsController}/searchHots")
    suspend fun getSearchHots(): BaseResponse<List<String>>

    /**
     * Search results, with parameters taken from the map.
     */
    @GET("${ApiService.newsController}/search")
    suspend fun getSearchNews(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * News record list. topicRecord below is the same request for topics.
     */
    @GET("${ApiService.newsController}/record")
    suspend fun getNewsRecord(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @GET("${ApiService.newsController}/topicRecord")
    suspend fun getTopicRecord(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * Clears records of the given type. clearTopicRecord does the same for topics.
     */
    @GET("${ApiService.newsController}/clearRecord")
    suspend fun clearNewsRecord(@Query("type") type: Int): BaseResponse<Any>

    @GET("${ApiService.newsController}/clearTopicRecord")
    suspend fun clearTopicRecord(@Query("type") type: Int): BaseResponse<Any>

    /**
     * Collected news, with parameters from the map. clearCollection below clears by type.
     */
    @GET("${ApiService.newsController}/collection")
    suspend fun getCollectionNews(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @GET("${ApiService.newsController}/clearCollection")
    suspend fun clearNewsCollection(@Query("type") type: Int): BaseResponse<Any>
}
