/*
 * Exposes one StateLiveData per news operation (lists, details, search, history, collections,
 * comments, city columns and location) for the UI to observe. Each public method passes a request
 * block to the base class's launchUI or launchUIPage and names the LiveData that receives the
 * successful result; the paged calls also pass the page number. nowCityName is the only mutable
 * state, and only setLocation(columns) writes it.
 */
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
    val sendCommentLiveData = StateLiveData<BaseResponse<Any>>()
    val getSearchListLiveData = StateLiveData<List<NewsEntity>>()
    val getSearchHotsLiveData = StateLiveData<List<String>>()
    val getAtlasLiveData = StateLiveData<AtlasEntity>()
    val getRecordListLiveData = StateLiveData<List<NewsEntity>>()
    val clearRecordLiveData = StateLiveData<BaseResponse<Any>>()
    val getCollectionListLiveData = StateLiveData<List<NewsEntity>>()
    val clearCollectionLiveData = StateLiveData<BaseResponse<Any>>()
    val switchCityLiveData = StateLiveData<ColumnEntity?>()
    val getCityColumnListLiveData = StateLiveData<List<ColumnEntity>>()
    val setLocationListLiveData = StateLiveData<String>()
    /**
     * Empty until setLocation(columns) runs with a non-empty stored district; it then holds that
     * district if a column matches, otherwise the located city.
     */
    var nowCityName: String = ""


    fun clearNewsCollection(type: Int) {
        launchUI(
            request = { mApi.clearNewsCollection(type) },
            success = clearCollectionLiveData
        )
    }

    fun clearRecordNews(type: Int) {
        launchUI(request = { clearRecordNews(type, this) }, success = clearRecordLiveData)
    }

    fun getAtlas(id: Int) {
        // The !! means a response whose data is null throws inside the request block instead of
        // yielding a value for getAtlasLiveData.
        launchUI(request = { mApi.getAtlas(id).data!! }, success = getAtlasLiveData)
    }

    fun getCityColumnList(modelId: String) {
        launchUI(request = { getCityColumnList(modelId, this) }, success = getCityColumnListLiveData)
    }

    fun getCollectionNews(page: Int, type: Int) {
        launchUIPage(page, request = { getCollectionNews(type, page, this) }, success = getCollectionListLiveData)
    }

    fun getHours24List(page: Int = 1) {
        // Defaults to the first page, so a call with no argument reloads from the start.
        launchUIPage(page, request = { getHours24List(page, this) }, success = getHours24ListLiveData)
    }

    fun getNewsDetails(isVideo: Boolean, id: Int) {
        launchUI(
            request = { getNewsDetails(isVideo, this, id) },
            success = getNewsDetailsLiveData
        )
    }

    fun getNewsList(page: Int = 1, type: Int, channelId: Int, modelId: String, subId: Int? = null) {
        launchUIPage(
            page,
            request = { getNewsList(page, type, channelId, modelId, subId, this) },
            success = getNewsListLiveData
        )
    }

    fun getRecordNews(page: Int, type: Int) {
        launchUIPage(page, request = { RecordNewsRequest(type, page, this)() }, success = getRecordListLiveData)
    }

    fun getSearchHots() {
        // Like getAtlas, a null data field throws inside the request block rather than posting an
        // empty list.
        launchUI(request = { mApi.getSearchHots().data!! }, success = getSearchHotsLiveData)
    }

    fun getSearchNews(page: Int, keyword: String, type: Int) {
        launchUIPage(page, request = { SearchNewsRequest(keyword, type, page, this)() }, success = getSearchListLiveData)
    }

    fun getSpecialDetails(page: Int = 1, id: Int, subId: Int? = null) {
        // The result is one SpecialEntity, not a list, so the items lambda tells the paging logic
        // to use newsList, or an empty list when newsList is null.
        launchUIPage(page, request = { SpecialDetailsRequest(page, id, subId, this)() }, success = getSpecialDetailsLiveData, items = { it.newsList ?: listOf<Any>() })
    }

    fun getSpecialList(page: Int = 1, channelId: Int) {
        launchUIPage(page, request = { SpecialListRequest(page, channelId, this)() }, success = getSpecialListLiveData)
    }

    fun sendComment(id: Int, channelId: Int, parentId: Int, content: String) {
        // also runs SendCommentAction only after SendCommentRequest has returned, and the
        // request's result, not the action's, goes to sendCommentLiveData; if the request throws,
        // the action is skipped and the error block logs the id and content.
        launchUI(request = { SendCommentRequest(channelId, id, content, parentId, this)().also { SendCommentAction(id, content)() } },
                error = { _, _ -> Log.e("NewsViewModel", "sendComment failed, id=$id, content=$content") },
                success = sendCommentLiveData)
    }

    fun setLocation(modelId: String) {
        // Unlike the overload below, this one asks the server and posts a String result; it does
        // not touch nowCityName.
        launchUI(
            request = { SetLocationRequest(modelId, this)() },
            success = setLocationListLiveData
        )
    }

    // Matches the located district against the column names; falls back to the located city.
    fun setLocation(columns: List<ColumnEntity>) {
        val district = AppPreferences.location.district
        if (!TextUtils.isEmpty(district)) {
            // Cleared first so a district matched by an earlier call cannot survive a call where
            // nothing matches.
            nowCityName = ""
            for (it in columns) {
                // A column with a null channelName is compared as " ", which no district contains.
                if (it.channelName?.contains(district) == true || district.contains(it.channelName ?: " ")) {
                    nowCityName = district
                    break
                }
            }
            // No column matched, so the city replaces the district.
            if (TextUtils.isEmpty(nowCityName))
                nowCityName = AppPreferences.location.city
        }

    }

    fun switchCity(modelId: String, column: ColumnEntity) {
        // The caller's chosen column goes straight to switchCityEntity, and the success type
        // allows a null column.
        launchUI(
            request = { switchCityEntity(modelId, column) },
            success = switchCityLiveData
        )
    }

    fun switchCity(modelId: String, locationCity: String?) {
        // A null located city is passed as an empty string, so switchCityMatch never receives
        // null.
        launchUI(request = { switchCityMatch(locationCity ?: "", modelId) }, success = switchCityLiveData)
    }
}
