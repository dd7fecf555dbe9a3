package com.pellavia.comm.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.baidu.location.BDLocation
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.StateLiveData
import unnamed.AppPreferences

/**
 * 定位: the Baidu location SDK is not rebuilt; the system's last known fix is turned into a
 * BDLocation, stored and posted to [mLiveData]
 */
class LocationProxy(private val activity: BaseActivity<*>) {
    var mLiveData: StateLiveData<BDLocation>? = null

    @SuppressLint("MissingPermission")
    fun start() {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val location = BDLocation().apply {
            latitude = fix.latitude
            longitude = fix.longitude
        }
        AppPreferences.location = location
        mLiveData?.postValue(location)
    }
}
