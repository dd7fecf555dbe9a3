/*
 * Fills the two Autowired flags on a ScanActivity. inject casts the target, then reads the BOOLEAN
 * and DATA boolean extras from its intent, keeping each field's current value when that extra is
 * absent.
 */
package com.pellavia.comm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `ScanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not a ScanActivity makes this cast throw.
        val substitute = target as ScanActivity
        substitute.isResult = substitute.intent.getBooleanExtra("BOOLEAN", substitute.isResult)
        substitute.isVolunteer = substitute.intent.getBooleanExtra("DATA", substitute.isVolunteer)
    }
}
