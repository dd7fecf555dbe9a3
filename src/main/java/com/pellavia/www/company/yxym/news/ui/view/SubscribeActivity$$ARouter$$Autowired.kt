/*
 * Fills a SubscribeActivity's modelId from the "modelid" string extra of its launch intent,
 * leaving the field unchanged when the intent has no extras.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this class by name ("<target>$$ARouter$$Autowired")
class `SubscribeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: SubscribeActivity = target as SubscribeActivity
        // When extras exist but lack the key, getString's default argument returns the current
        // modelId, so the field still keeps its value.
        substitute.modelId = when (substitute.intent.extras == null) {
            true -> substitute.modelId
            else -> substitute.intent.extras!!.getString("modelid", substitute.modelId)
        }
        
    }
    
}
