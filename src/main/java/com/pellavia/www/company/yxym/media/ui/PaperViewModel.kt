/*
 * Loads paper data through MediaApi into two StateLiveData; PaperMainFragment observes
 * paperLiveData.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.http.RetrofitClient
import com.pellavia.www.company.yxym.media.api.MediaApi
import com.pellavia.www.company.yxym.media.entity.PaperDetailsEntity
import com.pellavia.www.company.yxym.media.entity.PaperEntity

/**
 * 报纸: 一期的版面和目录, 稿件的详情
 */
class PaperViewModel : BaseViewModel() {
    /**
     * Created on the first request.
     */
    private val mApi by lazy { RetrofitClient.create(MediaApi::class.java) }

    val paperLiveData = StateLiveData<PaperEntity>()
    val paperDetailsLiveData = StateLiveData<PaperDetailsEntity>()

    /**
     * data!! throws NullPointerException inside the block when the response has no data, unlike
     * the empty-list fallback in MediaViewModel.
     */
    fun getPaper(id: Int, columnId: Int) = launchUI({ mApi.getPaper(id, columnId).data!! }, paperLiveData)

    fun getPaperDetails(contentId: Int, paperId: Int) =
        launchUI({ mApi.getPaperDetails(contentId, paperId).data!! }, paperDetailsLiveData)
}
