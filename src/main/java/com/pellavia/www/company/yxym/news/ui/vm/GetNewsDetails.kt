/*
 * Fetches details for an id from the video or news endpoint, chosen by isVideo, and throws when
 * data is missing.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.www.company.yxym.news.entity.NewsDetailsEntity

suspend fun getNewsDetails(isVideo: Boolean, model: NewsViewModel, id: Int): NewsDetailsEntity {
    return if (isVideo) {
        model.mApi.getVideoDetails(id)
    } else {
        model.mApi.getNewsDetails(id)
    }.data!!
}
