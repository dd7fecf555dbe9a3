package com.pellavia.comm.utils

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDLocation
import unnamed.AppPreferences

/**
 * 定位: 结果交给[liveData]. 定位SDK随城市的功能接入, 在那之前给出保存的上次定位
 */
class LocationProxy(private val activity: Activity, private val liveData: MutableLiveData<BDLocation>) {
    fun start() {
        if (!activity.isFinishing) liveData.value = AppPreferences.location
    }
}
