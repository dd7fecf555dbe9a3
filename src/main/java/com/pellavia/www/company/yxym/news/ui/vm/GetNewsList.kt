/*
 * Sends page, type, category and model parameters to the news list endpoint and returns its data,
 * throwing if absent.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

suspend fun getNewsList(
    page: Int,
    type: Int,
    channelId: Int,
    modelId: String,
    subId: Int?,
    model: NewsViewModel
): List<NewsEntity> {
    // channelId is sent under the categoryId key.
    val map = mutableMapOf(
        "page" to page.toString(),
        "type" to type.toString(),
        "categoryId" to channelId.toString(),
        "modelid" to modelId
    )
    // subId is sent only when non-null.
    if (subId != null) {
        map["subId"] = subId.toString()
    }
    return model.mApi.getNewsList(map).data!!
}
