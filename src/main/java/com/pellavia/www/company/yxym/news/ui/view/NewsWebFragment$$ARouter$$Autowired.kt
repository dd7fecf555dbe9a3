/*
 * Copies the "URL" argument of a NewsWebFragment into its url field when ARouter injects into it.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<target>$$ARouter$$Autowired"
class `NewsWebFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a NewsWebFragment.
        val substitute: NewsWebFragment = target as NewsWebFragment
        // Throws if the fragment has no arguments bundle; a missing or null "URL" keeps the
        // current url.
        substitute.url = substitute.arguments!!.getString("URL") ?: substitute.url
    }
}
