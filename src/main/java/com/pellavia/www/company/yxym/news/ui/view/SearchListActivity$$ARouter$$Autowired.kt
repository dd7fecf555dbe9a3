/*
 * When ARouter injects a SearchListActivity, copies the launching intent's "DATA" extra into its
 * searchText field.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

 class `SearchListActivity$$ARouter$$Autowired`: ISyringe {
private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity: SearchListActivity = target as SearchListActivity
    // With no extras, or no "DATA" key in them, Bundle.getString falls back to the field's current
    // value, so searchText keeps its default.
    activity.searchText = if(activity.intent.extras == null) activity.searchText else activity.intent.extras!!.getString("DATA", activity.searchText)
  }
 }
