/*
 * Sends the phone and content to mApi.addUserFeedback through launchUI, with feedbackLiveData as
 * the success target and errors only logged.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import com.blankj.utilcode.util.LogUtils

class FeedbackViewModel : BaseMineViewModel() {

    val feedbackLiveData = StateLiveData<BaseResponse<*>>()

    /**
     * Both values are sent unchanged under the keys phone and content, and nothing here checks
     * them.
     */
    fun addFeedBack(
        phone: String, content: String,
    ) = launchUI(
        request = {
            val map = mutableMapOf<String, String>()
            map["phone"] = phone
            map["content"] = content

            mApi.addUserFeedback(map)
        },
        error = { msg, code -> LogUtils.d(msg, code) },
        success = feedbackLiveData
    )

}
