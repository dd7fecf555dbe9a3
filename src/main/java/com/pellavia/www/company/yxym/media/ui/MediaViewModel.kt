/*
 * Each fetch method sends one MediaApi request through launchUI and publishes the resulting list
 * into its own StateLiveData, which screens observe.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.comm.http.RetrofitClient
import com.pellavia.www.company.yxym.media.api.MediaApi
import com.pellavia.www.company.yxym.media.entity.MediaListEntity
import com.pellavia.www.company.yxym.media.entity.MediaTvEntity

/**
 * 融媒: 入口、广播/媒体列表和电视频道
 */
class MediaViewModel : BaseViewModel() {
    private val mApi by lazy { RetrofitClient.create(MediaApi::class.java) }

    val menuLiveData = StateLiveData<List<MediaEntity>>()
    val mediaListLiveData = StateLiveData<List<MediaListEntity>>()
    val tvListLiveData = StateLiveData<List<MediaTvEntity>>()

    /**
     * A null data field becomes an empty list, so the block always yields a list.
     */
    fun getMediaMenu() = launchUI({ mApi.getMediaMenu().data ?: listOf() }, menuLiveData)

    fun getMediaList(type: Int, channelId: Int) =
        launchUI({ mApi.getMediaList(type, channelId).data ?: listOf() }, mediaListLiveData)

    /**
     * Takes the same type and channelId pair as getMediaList, but the result goes to
     * tvListLiveData.
     */
    fun getMediaTvList(type: Int, channelId: Int) =
        launchUI({ mApi.getMediaTvList(type, channelId).data ?: listOf() }, tvListLiveData)
}
