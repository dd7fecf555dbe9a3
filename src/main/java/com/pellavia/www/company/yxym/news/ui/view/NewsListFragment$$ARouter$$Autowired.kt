/*
 * Fills a NewsListFragment's modelId, column and isVideo fields from its arguments bundle, using
 * the keys named in the fragment's @Autowired annotations.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pellavia.comm.entity.ColumnEntity
import com.alibaba.android.arouter.launcher.ARouter

class `NewsListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewsListFragment
        // The double !! throws if the fragment has no arguments or no "modelid" string.
        substitute.modelId = substitute.arguments!!.getString("modelid")!!
        substitute.column =
            substitute.arguments!!.getParcelable<ColumnEntity>("DATA")
        // getBoolean gives false when "BOOLEAN" is absent.
        substitute.isVideo = substitute.arguments!!.getBoolean("BOOLEAN")
    }
}
