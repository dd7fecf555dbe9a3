/*
 * Searches by keyword and type for one ten-item page through the view model's API and returns the
 * list.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

/**
 * 搜索数据的request
 */
class SearchNewsRequest(
    private val keyword: String, private val type: Int,
    private val page: Int, private val viewModel: NewsViewModel
) {
    suspend operator fun invoke(): List<NewsEntity> {
        val params = mutableMapOf(
            "keyword" to keyword, "type" to type.toString(),
            "page" to page.toString(),
            "pageSize" to "10"
        )
        // Throws if the response carries no data.
        return viewModel.mApi.getSearchNews(params).data!!
    }
}
