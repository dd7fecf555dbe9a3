/*
 * Fetches the system config and the splash screen data through mApi. launchUI posts each result
 * into its own StateLiveData.
 */
package com.pellavia.www.company.yxym.comm.vm

import com.blankj.utilcode.util.GsonUtils
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.StartUpEntity
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.www.company.yxym.base.BaseAppViewModel
import unnamed.AppPreferences

class LoadingViewModel : BaseAppViewModel() {
    val configLiveData: StateLiveData<SystemConfigEntity> = StateLiveData()
    val screenLiveData: StateLiveData<StartUpEntity> = StateLiveData()

    /**
     * 获取系统配置并保存
     */
    fun getUrlLink() {
        // Saves the config as JSON in AppPreferences before it reaches configLiveData. A null data
        // field throws inside the request via !!.
        launchUI(
            request = { mApi.getUrlLink().data!!.also { AppPreferences.systemConfig = GsonUtils.toJson(it) } },
            success = configLiveData
        )
    }

    /**
     * 获取开屏页
     */
    fun getScreen(height: Int) {
        launchUI(
            request = { mApi.getScreen(height).data!! },
            success = screenLiveData
        )
    }
}
