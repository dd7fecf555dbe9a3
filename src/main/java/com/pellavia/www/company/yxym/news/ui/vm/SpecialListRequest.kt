/*
 * Requests one page of the special list, sending channelId as categoryId, and returns the
 * unwrapped list, throwing if the data is null.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

/**
 * 专题request
 */
class SpecialListRequest(
    private val page: Int, private val channelId: Int, private val viewModel: NewsViewModel
) {
    suspend operator fun invoke(): List<NewsEntity>{
        val map = mutableMapOf(
            "page" to page.toString(), "categoryId" to channelId.toString()
        )
        return viewModel.mApi.getSpecialList(map).data!!
    }
}
