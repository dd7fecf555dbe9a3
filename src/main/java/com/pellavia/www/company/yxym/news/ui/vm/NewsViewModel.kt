package com.pellavia.www.company.yxym.news.ui.vm

import android.text.TextUtils
import android.util.Log
import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.base.BaseNewsViewModel
import com.pellavia.www.company.yxym.news.entity.AtlasEntity
import com.pellavia.www.company.yxym.news.entity.NewsDetailsEntity
import com.pellavia.www.company.yxym.news.entity.SpecialEntity
import unnamed.AppPreferences

class NewsViewModel : BaseNewsViewModel() {

    val locationLiveData = StateLiveData<BDLocation>()
    val getNewsListLiveData = StateLiveData<List<NewsEntity>>()
    val getSpecialListLiveData = StateLiveData<List<NewsEntity>>()
    val getHours24ListLiveData = StateLiveData<List<NewsEntity>>()
    val getSpecialDetailsLiveData = StateLiveData<SpecialEntity>()
    val getNewsDetailsLiveData = StateLiveData<NewsDetailsEntity>()
    val sendCommentLiveData = StateLiveData<BaseResponse<Any?>>()
    val getSearchListLiveData = StateLiveData<List<NewsEntity>>()
    val getSearchHotsLiveData = StateLiveData<List<String>>()
    val getAtlasLiveData = StateLiveData<AtlasEntity>()
    val getRecordListLiveData = StateLiveData<List<NewsEntity>>()
    val clearRecordLiveData = StateLiveData<BaseResponse<Any?>>()
    val getCollectionListLiveData = StateLiveData<List<NewsEntity>>()
    val clearCollectionLiveData = StateLiveData<BaseResponse<Any?>>()
    val switchCityLiveData = StateLiveData<ColumnEntity>()
    val getCityColumnListLiveData = StateLiveData<List<ColumnEntity>>()
    val setLocationListLiveData = StateLiveData<String>()
    /**
     * This is kept between calls. setLocation only overwrites it when a district is stored, so a
     * blank district re-emits the previous value.
     */
    var nowCityName: String = ""


    fun clearNewsCollection(type: Int) {
        launchUI(
            success = { mApi.clearNewsCollection(type) },
            stateListener = clearCollectionLiveData
        )
    }

    fun clearRecordNews(type: Int) {
        launchUI(success = { mApi.clearRecordNews(type) }, stateListener = clearRecordLiveData)
    }

    fun getAtlas(id: Int) {
        // The `!!` throws a NullPointerException inside the success block whenever the response
        // carries no data; the same holds for each `.data!!` below.
        launchUI(success = { mApi.getAtlas(id).data!! }, stateListener = getAtlasLiveData)
    }

    fun getCityColumnList(modelId: String) {
        launchUI(success = { mApi.getCityColumnList(modelId).data!! }, stateListener = getCityColumnListLiveData)
    }

    fun getCollectionNews(page: Int, type: Int) {
        // The API takes type before page, the reverse of this method's parameters.
        launchUIPage(page, success = { mApi.getCollectionNews(type, page).data!! }, stateListener = getCollectionListLiveData)
    }

    fun getHours24List(page: Int = 1) {
        launchUIPage(page, success = { mApi.getHours24List(page).data!! }, stateListener = getHours24ListLiveData)
    }

    fun getNewsDetails(isVideo: Boolean, id: Int) {
        launchUI(
            success = { if (isVideo) mApi.getVideoDetails(id).data!! else mApi.getNewsDetails(id).data!! },
            stateListener = getNewsDetailsLiveData
        )
    }

    fun getNewsList(page: Int = 1, type: Int, channelId: Int, modelId: String, subId: Int? = null) {
        launchUIPage(
            page,
            success = { mApi.getNewsList(page, type, channelId, modelId, subId).data!! },
            stateListener = getNewsListLiveData
        )
    }

    fun getRecordNews(page: Int, type: Int) {
        // The API takes type before page here as well.
        launchUIPage(page, success = { mApi.getRecordNews(type, page).data!! }, stateListener = getRecordListLiveData)
    }

    fun getSearchHots() {
        launchUI(success = { mApi.getSearchHots().data!! }, stateListener = getSearchHotsLiveData)
    }

    fun getSearchNews(page: Int, keyword: String, type: Int) {
        // The API order is keyword, type, page, unlike this method's page-first signature.
        launchUIPage(page, success = { mApi.getSearchNews(keyword, type, page).data!! }, stateListener = getSearchListLiveData)
    }

    fun getSpecialDetails(page: Int = 1, id: Int, subId: Int? = null) {
        // This goes through launchUI rather than launchUIPage, even though it takes a page.
        launchUI(success = { mApi.getSpecialDetails(page, id, subId).data!! }, stateListener = getSpecialDetailsLiveData)
    }

    fun getSpecialList(page: Int = 1, channelId: Int) {
        launchUIPage(page, success = { mApi.getSpecialList(page, channelId).data!! }, stateListener = getSpecialListLiveData)
    }

    fun sendComment(id: Int, channelId: Int, parentId: Int, content: String) {
        // The API takes channelId before id, the reverse of this method's order.
        launchUI(success = { mApi.sendComment(channelId, id, content, parentId) },
                fail = { Log.e("NewsViewModel", "sendComment failed, id=$id, content=$content") },
                stateListener = sendCommentLiveData)
    }

    fun setLocation(modelId: String) {
        launchUI(
            success = {
                val columns = mApi.getCityColumnList(modelId).data ?: emptyList()
                setLocation(columns)
                nowCityName
            },
            stateListener = setLocationListLiveData
        )
    }

    // Matches the located district against the column names; falls back to the located city.
    private fun setLocation(columns: List<ColumnEntity>) {
        val district = AppPreferences.location.district
        // With a blank district, nowCityName is left as it was and the city fallback below is
        // skipped too.
        if (!TextUtils.isEmpty(district)) {
            columns.forEach {
                // A column with a null channelName is compared as "", which any district contains.
                if (it.channelName?.contains(district) == true || district.contains(it.channelName ?: ""))
                    nowCityName = district
                else {
                    nowCityName = ""
                }
            }
            // When no column name produced a district, the located city is used. It is also used
            // when the column list is empty.
            if (TextUtils.isEmpty(nowCityName))
                nowCityName = AppPreferences.location.city
        }

    }

    fun switchCity(modelId: String, column: ColumnEntity) {
        launchUI(
            success = {
                AppPreferences.setCityColumn(modelId, column)
                column
            },
            stateListener = switchCityLiveData
        )
    }

    fun switchCity(modelId: String, locationCity: String?) {
        // A null locationCity is handed to findCityColumn unchanged.
        launchUI(success = { AppPreferences.findCityColumn(locationCity, modelId) }, stateListener = switchCityLiveData)
    }
}
