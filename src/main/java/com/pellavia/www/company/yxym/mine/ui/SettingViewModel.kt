package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import unnamed.Logger

class SettingViewModel : BaseMineViewModel() {
    val updateLiveData = StateLiveData<BaseResponse<Any>>()

    fun updateCode(sbm:String) {
        // Success is only logged; observers of updateLiveData see the response state.
        launchUI(block = { mApi.updateCode(sbm = sbm) },
                success = { msg, code-> Logger.d("msg=$msg code=$code")},
                live = updateLiveData)
    }
}
