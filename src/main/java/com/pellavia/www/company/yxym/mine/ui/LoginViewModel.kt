/*
 * Drives the login screen by checking input, encrypting the phone and code into request maps, and
 * passing each request to launchUI with a StateLiveData as the success target. Phone login and
 * third-party login both feed loginLiveData, so the page observes one result stream; code requests
 * feed getCodeLiveData. loginFinish reads AppPreferences, so it acts only once a login is stored.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import unnamed.AppPreferences
import unnamed.DensityUtils
import unnamed.EncryptUtil
import com.blankj.utilcode.util.LogUtils
import com.alibaba.android.arouter.launcher.ARouter

class LoginViewModel : BaseMineViewModel() {
    //获取注册页面验证码
    val getCodeLiveData = StateLiveData<BaseResponse<Any>>()
    val loginLiveData = StateLiveData<LoginEntity>()

    //登录完成后返回上一页或finish
    val finishLiveData = UnPeekLiveData<Boolean>()

    /***
     * 登录完成：auth_flag 为 1 时跳转编辑资料页，并通知页面结束
     */
    fun loginFinish() {
        if (AppPreferences.isLogin()) {
            if (AppPreferences.loginInfo.auth_flag == 1) {
                // The "BOOLEAN" extra goes to the edit page whenever auth_flag is exactly 1.
                ARouter.getInstance().build("/mine/editUserInfo").withBoolean("BOOLEAN", true)
                    .navigation()
            }
            // Posted for any auth_flag, so the page finishes even after opening the edit page.
            finishLiveData.postValue(true)
        }
    }

    /***
     *  登录
     */
    fun phoneLogin(phone: String, code: String) {
        // Phone is checked before code, so with both empty only the account hint shows and no
        // request is sent.
        if (DensityUtils.isNullorEmpty(phone)) {
            DensityUtils.toast(R.string.login_account_hint)
            return
        }
        if (DensityUtils.isNullorEmpty(code)) {
            DensityUtils.toast(R.string.login_code_hint)
            return
        }
        launchUI(request = {
            val map = mapOf(
                "username" to EncryptUtil.getInstance().encrypt(phone),
                "password" to EncryptUtil.getInstance().encrypt(code)
            )
            mApi.login(map).data!!
        }, error = { msg, code ->
            LogUtils.d("msg=$msg code=$code")
        }, success = loginLiveData)
    }

    /***
     *  获取验证码
     */
    fun getCode(phone: String, imgCode: String? = null) {
        // Unlike phoneLogin, nothing checks the phone here; verCode is added only when imgCode is
        // non-null.
        launchUI(request = {
            val map = mutableMapOf("username" to EncryptUtil.getInstance().encrypt(phone))
            imgCode?.let { map["verCode"] = it }
            mApi.getCode(map)
        }, success = getCodeLiveData)
    }

    /***
     *  第三方登录
     */
    fun authLogin(data: AuthLoginEntity) {
        // uid, name, iconurl, sex and source must all be non-null; openId is sent only when
        // present.
        launchUI(request = {
            val map = mutableMapOf(
                "uid" to data.uid!!,
                "name" to data.name!!,
                "iconurl" to data.iconurl!!,
                "sex" to data.sex!!,
                "source" to data.source!!
            )
            data.openId?.let { map["openId"] = it }
            mApi.authLogin(map).data!!
        }, error = { msg, code ->
            LogUtils.d(msg, code)
        }, success = loginLiveData)
    }
}
