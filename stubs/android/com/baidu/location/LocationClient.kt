// Stands in for the Baidu location SDK's LocationClient (com.baidu.lbsyun:BaiduMapSDK_Location, not
// served here): no satellite or network is asked; the fix it reports, as a device would, is the
// setting in assets config/location.json (latitude, longitude, city, district, addrStr).
package com.baidu.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

/** The SDK's listener of location fixes. */
abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation?)
}

/** The SDK's request options; the stand-in reports the same fix whatever they say. */
class LocationClientOption {
    fun setIsNeedAddress(isNeed: Boolean) = Unit
}

class LocationClient(context: Context) {
    private val context = context.applicationContext
    private val listeners = mutableListOf<BDAbstractLocationListener>()
    private var started = false
    var locOption: LocationClientOption = LocationClientOption()

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.add(listener)
    }

    /** Reports one fix to the listeners on the main thread, as the SDK does after a start. */
    fun start() {
        started = true
        val location = runCatching {
            context.assets.open("config/location.json").bufferedReader().use { Gson().fromJson(it, BDLocation::class.java) }
        }.getOrNull()
        Handler(Looper.getMainLooper()).post {
            if (started) listeners.toList().forEach { it.onReceiveLocation(location) }
        }
    }

    fun stop() {
        started = false
    }
}
