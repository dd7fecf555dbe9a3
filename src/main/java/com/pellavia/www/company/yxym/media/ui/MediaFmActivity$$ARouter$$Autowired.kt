/*
 * Copies the TYPE and ID int extras from the MediaFmActivity's intent into its type and channelId
 * fields. When an extra is absent, the field keeps its initializer value, so TYPE falls back to 5
 * and ID to 0.
 */
package com.pellavia.www.company.yxym.media.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MediaFmActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val substitute = target as MediaFmActivity
      substitute.type = substitute.intent.getIntExtra("TYPE", substitute.type)
      substitute.channelId = substitute.intent.getIntExtra("ID", substitute.channelId)
  }
}
