/*
 * Fetches a ten-item page of the 24-hour news list, throwing when the response has no data.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

suspend fun getHours24List(page: Int,model: NewsViewModel): List<NewsEntity>{
    val map =  mutableMapOf(
        "page" to page.toString(),
        "pageSize" to "10"
    )
    return model.mApi.getHours24List(map).data!!
}
