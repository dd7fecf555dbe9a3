/*
 * Requests a verification code and binds a new phone number, encrypting the phone (and the code)
 * before each API call and handing the responses to getCodeLiveData and bindLiveData.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import com.blankj.utilcode.util.LogUtils
import unnamed.EncryptUtil
import unnamed.isNullorEmpty
import unnamed.toast

/**
 * 绑定手机
 */
class BindPhoneViewModel : BaseMineViewModel() {

    val getCodeLiveData = StateLiveData<BaseResponse<Any>>()

    val bindLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * imgCode is added to the request as verCode only when it is non-null.
     */
    fun getCode(phone: String, imgCode: String? = null) {
        launchUI(request = {
            val map = mutableMapOf(Pair("phone", EncryptUtil.getInstance().encrypt(phone)))
            imgCode?.let { map["verCode"] = it }
            mApi.getBindPhoneCode(map)
        }, success = getCodeLiveData)
    }

    fun phoneBind(phone: String, code: String) {
        // Either empty input shows a hint toast and returns before any request is made.
        if (isNullorEmpty(phone)) {
            toast(R.string.login_account_hint)
            return
        }
        if (isNullorEmpty(code)) {
            toast(R.string.login_code_hint)
            return
        }
        // The error callback only logs the message and code.
        launchUI(request = {
            mApi.updateUserPhone(mapOf(Pair("phone", EncryptUtil.getInstance().encrypt(phone)), Pair("code", EncryptUtil.getInstance().encrypt(code))))
        }, error = { msg, code -> LogUtils.d("msg=$msg code=$code") }, success = bindLiveData)
    }
}
