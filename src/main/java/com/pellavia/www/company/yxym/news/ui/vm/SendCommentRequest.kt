/*
 * Posts a comment with its channel, content and parent ids plus the stored location, and returns
 * the whole response without unwrapping it.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.BaseResponse
import unnamed.AppPreferences

/**
 * 发送评论请求
 */
class SendCommentRequest(
    private val channelId: Int, private val id: Int,
    private val content: String,private val parentId: Int,
    private val viewModel: NewsViewModel
) {

    suspend operator fun invoke(): BaseResponse<Any> {
        val params = mutableMapOf(
            "channelId" to channelId.toString(),
            "contentid" to id.toString(), "content" to content,
            "parentId" to parentId.toString()
        )
        //定位信息
        val bdLocation = AppPreferences.location
        // Coordinates are read from the preference-stored location at call time.
        params["longitude"] = bdLocation.longitude.toString()
        params["latitude"] = bdLocation.latitude.toString()
        // A null address string is sent as an empty userCity.
        params["userCity"] = bdLocation.addrStr ?: ""
        return viewModel.mApi.sendComment(params)
    }
}
