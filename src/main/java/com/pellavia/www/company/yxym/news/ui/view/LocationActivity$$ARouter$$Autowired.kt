/*
 * Copies the "modelid" string extra from a LocationActivity's launch intent into its modelId
 * field, keeping the field's current value when the intent has no extras or no such key.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the @Autowired fields of LocationActivity from its intent extras.
class `LocationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is given anything other than a
    // LocationActivity.
    val substitute = target as LocationActivity
    val bundle = substitute.intent.extras
    substitute.modelId = bundle?.getString("modelid", substitute.modelId) ?: substitute.modelId
  }
}
