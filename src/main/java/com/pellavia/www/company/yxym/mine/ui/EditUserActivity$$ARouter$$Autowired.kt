/*
 * Sets EditUserActivity.isFirstLogin from the launching intent's "BOOLEAN" extra when ARouter
 * injects the activity's autowired fields.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `EditUserActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val targetActivity = target as EditUserActivity
        // The field's current value is passed as the default, so an absent extra leaves it
        // unchanged.
        targetActivity.isFirstLogin = targetActivity.intent.getBooleanExtra("BOOLEAN", targetActivity.isFirstLogin)
    }
}
