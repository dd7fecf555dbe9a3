/*
 * Fetches one page of ten records for a type through the view model's API, picking the endpoint by
 * type.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

/**
 * 记录列表载入数据的request
 */
class RecordNewsRequest(
    private val type: Int, private val page: Int,
    private val viewModel: NewsViewModel
) {
    suspend operator fun invoke(): List<NewsEntity> {
        val params = mutableMapOf(
            "type" to type.toString(), "page" to page.toString(),
            "pageSize" to "10"
        )
        // Type 3 uses getTopicRecord; every other type uses getNewsRecord.
        return if (type == 3) {
            viewModel.mApi.getTopicRecord(params).data!!
        } else {
            viewModel.mApi.getNewsRecord(params).data!!
        }
    }
}
