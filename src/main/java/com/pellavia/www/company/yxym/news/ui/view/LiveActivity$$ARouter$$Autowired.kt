package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the route extras into the @Autowired fields of LiveActivity
class `LiveActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A null target, or any target that is not a LiveActivity, throws at this cast.
        val substitute = target as LiveActivity

        // A missing extra leaves the field at its current default.
        substitute.url = substitute.intent.getStringExtra("URL") ?: substitute.url
    }
}
