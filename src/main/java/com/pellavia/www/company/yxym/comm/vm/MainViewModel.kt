/*
 * Fetches app update info and publishes it on getUpdateAppLiveData for observers.
 */
package com.pellavia.www.company.yxym.comm.vm

import com.pellavia.comm.base.StateLiveData
import com.pellavia.www.company.yxym.base.BaseAppViewModel
import com.pellavia.www.company.yxym.entity.UpdateAppEntity

class MainViewModel : BaseAppViewModel() {

    val getUpdateAppLiveData: StateLiveData<UpdateAppEntity> = StateLiveData()

    fun getUpdateApp() {
        // The request unwraps the response data with !!, so null data throws inside the request
        // lambda.
        launchUI(
            request = { mApi.getUpdateApp().data!! },
            success = getUpdateAppLiveData
        )
    }
}
