/*
 * Declares Retrofit suspend endpoints for the media section and for newspaper issues, each
 * returning a BaseResponse wrapper. Media paths start with mediaController and paper paths with
 * ApiService.paperController. Retrofit appends the query parameters from the annotated arguments.
 */
package com.pellavia.www.company.yxym.media.api

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.yxym.media.entity.MediaListEntity
import com.pellavia.www.company.yxym.media.entity.MediaTvEntity
import com.pellavia.www.company.yxym.media.entity.PaperDetailsEntity
import com.pellavia.www.company.yxym.media.entity.PaperEntity
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiService

/**
 * 融媒的接口: 入口、广播/媒体列表、电视频道和报纸
 */
interface MediaApi {

    /** 融媒的入口 */
    @GET("$mediaController/menu")
    suspend fun getMediaMenu(): BaseResponse<List<MediaEntity>>

    /** 一类融媒的列表 (广播电台、媒体号) */
    @GET("$mediaController/list")
    suspend fun getMediaList(@Query("type") type: Int, @Query("channelid") channelId: Int): BaseResponse<List<MediaListEntity>>

    /** 电视直播频道 */
    @GET("$mediaController/tvList")
    suspend fun getMediaTvList(@Query("type") type: Int, @Query("channelid") channelId: Int): BaseResponse<List<MediaTvEntity>>

    /**
     * 一期报纸
     * @param id 期的id, 没有(-1)时为栏目[columnId]的最新一期
     */
    @GET("${ApiService.paperController}/index")
    suspend fun getPaper(@Query("id") id: Int, @Query("channelid") columnId: Int): BaseResponse<PaperEntity>

    /** 报纸稿件的详情 */
    @GET("${ApiService.paperController}/details")
    suspend fun getPaperDetails(@Query("contentid") contentId: Int, @Query("paper_id") paperId: Int): BaseResponse<PaperDetailsEntity>

    companion object {
        // Must be const, because annotation arguments accept only compile-time constants and the
        // @GET paths embed it. E.g. getMediaList(4, 7) requests v4/media/list?type=4&channelid=7.
        const val mediaController = "v4/media"
    }
}
