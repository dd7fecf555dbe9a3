/*
 * ARouter injector for NewsDetailsActivity, where inject copies the ID and BOOLEAN intent extras
 * into contentId and isVideo.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewsDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a NewsDetailsActivity, and missing extras leave the
        // fields at their current values.
        val substitute = target as NewsDetailsActivity
        substitute.contentId = substitute.intent.getIntExtra("ID", substitute.contentId)
        substitute.isVideo = substitute.intent.getBooleanExtra("BOOLEAN", substitute.isVideo)
    }
}
