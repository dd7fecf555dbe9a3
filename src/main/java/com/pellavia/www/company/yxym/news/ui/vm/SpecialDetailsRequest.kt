/*
 * Fetches one page of a special's details by topic id, optionally narrowed by a sub id, and
 * returns the unwrapped entity.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.www.company.yxym.news.entity.SpecialEntity
import unnamed.DensityUtils

/**
 * 专题 详情 request
 */
class SpecialDetailsRequest(
    private val page: Int, private val id: Int, private val subId: Int?,
    private val viewModel: NewsViewModel
) {
    suspend operator fun invoke(): SpecialEntity {
        val map = mutableMapOf(
            "page" to page.toString(),
            "topicId" to id.toString()
        )
        // classfiyId is added only when DensityUtils.isNotNull accepts subId.
        if (DensityUtils.isNotNull(subId)) {
            map["classfiyId"] = subId.toString()
        }
        return viewModel.mApi.getSpecialDetails(map).data!!
    }
}
