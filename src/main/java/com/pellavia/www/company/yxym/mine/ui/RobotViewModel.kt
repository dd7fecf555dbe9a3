/*
 * Sends one question per call through launchUI. The whole BaseResponse reaches answerLiveData,
 * where RobotActivity reads its data and its state stream.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import com.pellavia.www.company.yxym.mine.entity.RobotDataEntity

/**
 * 智能助手: 把问题发给机器人, 回答交给[answerLiveData]
 */
class RobotViewModel : BaseMineViewModel() {
    val answerLiveData = StateLiveData<BaseResponse<RobotDataEntity>>()

    fun send(question: String) = launchUI({ mApi.sendRobot(question) }, answerLiveData)
}
