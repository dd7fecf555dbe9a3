/*
 * Copies the fragment's "TYPE" argument into RecordListFragment.type when ARouter injects it.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecordListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RecordListFragment
        // Throws if the fragment has no arguments bundle; a missing key gives Bundle's default of
        // 0, replacing the field's default of 1.
        substitute.type = substitute.arguments!!.getInt("TYPE")
    }
}
