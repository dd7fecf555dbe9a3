package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.entity.BaseResponse

/**
 * The type argument is passed through unchanged to whichever clear call is chosen.
 */
suspend fun clearRecordNews(type: Int, model: NewsViewModel): BaseResponse<Any> {
    // type 3 holds topic records, every other type holds news records
    return if (type == 3) {
        model.mApi.clearTopicRecord(type)
    } else {
        model.mApi.clearNewsRecord(type)
    }
}
