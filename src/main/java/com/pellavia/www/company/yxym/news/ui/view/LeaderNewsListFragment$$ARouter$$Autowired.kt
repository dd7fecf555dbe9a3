/*
 * ARouter calls inject with the fragment instance. The injector casts the target and copies the
 * bundle's "ID" integer into leaderId.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired route arguments into LeaderNewsListFragment. */
class `LeaderNewsListFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LeaderNewsListFragment
    // This throws if the fragment has no arguments bundle. A missing "ID" key yields 0.
    substitute.leaderId = substitute.arguments!!.getInt("ID")
  }
}
