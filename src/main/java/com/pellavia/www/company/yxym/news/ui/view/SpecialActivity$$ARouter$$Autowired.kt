/*
 * Reads the special's id from the launching intent and copies it onto the SpecialActivity passed
 * to inject.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
@Suppress("unused")
class `SpecialActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than a SpecialActivity.
        val substitute = target as SpecialActivity
        // If the intent has no "ID" extra, the current specialId is kept, so a preset default
        // survives.
        substitute.specialId =
            substitute.intent.getIntExtra("ID", substitute.specialId)
    }
}
