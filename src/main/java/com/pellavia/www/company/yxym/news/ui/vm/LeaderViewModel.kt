/*
 * Loads leader data through a LeaderApi that Retrofit creates on first use. Each request method
 * goes through the base class's launchUI or launchUIPage, with the matching StateLiveData as the
 * success target that screens observe.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.http.RetrofitClient
import com.pellavia.www.company.yxym.news.base.LeaderApi
import com.pellavia.www.company.yxym.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.yxym.news.entity.LeaderEntity
import com.pellavia.www.company.yxym.news.entity.LeaderInfoEntity

/**
 * 领导: 列表、资料、资讯和简历
 */
class LeaderViewModel : BaseViewModel() {
    private val mApi: LeaderApi by lazy { RetrofitClient.create(LeaderApi::class.java) }

    val getOfficePersonListLiveData = StateLiveData<List<LeaderEntity>>()
    val getPersonInfoLiveData = StateLiveData<LeaderInfoEntity>()
    val getOfficePersonInfoLiveData = StateLiveData<LeaderDetailsEntity>()

    fun getOfficePersonList(page: Int) {
        // A null data field becomes an empty list, and the page number is handed to launchUIPage
        // with the request.
        launchUIPage(page, request = { mApi.getOfficePersonList(page).data ?: listOf() }, success = getOfficePersonListLiveData)
    }

    fun getPersonInfo(id: Int) {
        // data!! throws when the response has no data; how that failure reaches observers is up to
        // launchUI.
        launchUI(request = { mApi.getPersonInfo(id).data!! }, success = getPersonInfoLiveData)
    }

    fun getOfficePersonInfo(page: Int, id: Int) {
        launchUI(request = { mApi.getOfficePersonInfo(page, id).data!! }, success = getOfficePersonInfoLiveData)
    }
}
