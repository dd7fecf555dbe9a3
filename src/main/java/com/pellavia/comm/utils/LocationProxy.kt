package com.pellavia.comm.utils

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.pellavia.comm.base.StateLiveData
import unnamed.AppPreferences

/**
 * 定位: one fix from the Baidu location client, with its address, stored as the last location and
 * posted to [mLiveData]. Without a fix the stored last location is posted.
 */
class LocationProxy(private val activity: Activity, var mLiveData: StateLiveData<BDLocation>? = null) {
    fun start() {
        // Each start makes a new client.
        val client = LocationClient(activity)
        client.locOption = LocationClientOption().apply { setIsNeedAddress(true) }
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // It stops on the first callback, so each start gives one fix.
                client.stop()
                // A null fix keeps the stored location, so the value posted below is the last
                // known one.
                if (location != null) AppPreferences.location = location
                mLiveData?.postValue(location ?: AppPreferences.location)
            }
        })
        client.start()
    }
}
