/*
 * Sets info from the DATA parcelable in the fragment's arguments. If the arguments or that key are
 * missing, info is null.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the @Autowired route arguments into HeaderQrCodeFragment. */
class `HeaderQrCodeFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as HeaderQrCodeFragment
    substitute.info = substitute.arguments?.getParcelable("DATA")
  }
}
