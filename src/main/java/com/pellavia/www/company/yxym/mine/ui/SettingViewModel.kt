/*
 * Sends an updated identification code through mApi and exposes the response state in
 * updateLiveData.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import com.blankj.utilcode.util.LogUtils

class SettingViewModel : BaseMineViewModel() {
    val updateLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * sbm goes to the request unchanged, with no emptiness check, so callers must validate it
     * first.
     */
    fun updateCode(sbm:String) {
        // Errors are only logged; observers of updateLiveData see the response state.
        launchUI(request = { mApi.updateCode(sbm = sbm) },
                error = { msg, code-> LogUtils.d("msg=$msg code=$code")},
                success = updateLiveData)
    }
}
