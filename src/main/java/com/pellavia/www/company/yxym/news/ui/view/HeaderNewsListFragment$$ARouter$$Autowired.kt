/*
 * Sets info from the DATA parcelable in the fragment's arguments. If the arguments or that key are
 * missing, info becomes null.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the @Autowired route arguments into HeaderNewsListFragment. */
class `HeaderNewsListFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as HeaderNewsListFragment
    substitute.info = substitute.arguments?.getParcelable("DATA")
  }
}
