/*
 * Requests subscription accounts through HeaderApi: the category list, a keyword search,
 * subscribing to a site, and a site's paged news. Each result goes to its own StateLiveData.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.http.RetrofitClient
import com.pellavia.www.company.yxym.news.base.HeaderApi
import com.pellavia.www.company.yxym.news.entity.HeaderEntity

/**
 * 订阅号: 分类和订阅号, 订阅, 订阅号的资讯
 */
class PartyNumberViewModel : BaseViewModel() {
    private val mApi: HeaderApi by lazy { RetrofitClient.create(HeaderApi::class.java) }

    val getHeaderListLiveData = StateLiveData<List<HeaderEntity>>()
    val addHeaderLiveData = StateLiveData<BaseResponse<Any>>()
    val getHeaderNewsLiveData = StateLiveData<List<NewsEntity>>()
    val searchHeaderLiveData = StateLiveData<List<HeaderEntity>>()

    fun getHeaderList() {
        launchUI(request = { mApi.getHeaderList().data ?: listOf() }, success = getHeaderListLiveData)
    }

    fun searchHeader(keyword: String) {
        // The search always passes page 1 to launchUIPage, since searchHeader takes no page.
        launchUIPage(1, request = { mApi.searchHeader(keyword).data ?: listOf() }, success = searchHeaderLiveData)
    }

    fun addHeader(siteid: Int) {
        // The whole BaseResponse is delivered rather than its data, so observers read the outcome
        // from the response.
        launchUI(request = { mApi.addHeader(siteid) }, success = addHeaderLiveData)
    }

    fun getHeaderNews(page: Int, siteid: Int) {
        // Null data is delivered as an empty page.
        launchUIPage(page, request = { mApi.getHeaderNews(page, siteid).data ?: listOf() }, success = getHeaderNewsLiveData)
    }
}
