/*
 * Sets info from the DATA parcelable extra, which HeaderEntity rebuilds from JSON. With no such
 * extra, info becomes null.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the @Autowired route arguments into HeaderDetailsActivity. */
class `HeaderDetailsActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as HeaderDetailsActivity
    substitute.info = substitute.intent.getParcelableExtra("DATA")
  }
}
