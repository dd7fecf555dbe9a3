/*
 * Fetches one ten-item page of collected news of a given type from the API.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

suspend fun getCollectionNews(type: Int, page: Int, model: NewsViewModel): List<NewsEntity> {
    val map = mutableMapOf(
        "type" to type.toString(),
        "page" to page.toString(),
        "pageSize" to "10"
    )
    // Throws if the response carries no data.
    return model.mApi.getCollectionNews(map).data!!
}
