package com.pellavia.comm.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import unnamed.AppPreferences

/**
 * 定位: the Baidu location SDK is not rebuilt; the system's last known fix is turned into a
 * BDLocation, stored and posted to [mLiveData]. Without a fix the stored last location is posted.
 */
class LocationProxy(private val activity: Activity, var mLiveData: StateLiveData<BDLocation>? = null) {
    @SuppressLint("MissingPermission")
    fun start() {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        val location = fix?.let {
            BDLocation().apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        } ?: AppPreferences.location
        AppPreferences.location = location
        mLiveData?.postValue(location)
    }
}
