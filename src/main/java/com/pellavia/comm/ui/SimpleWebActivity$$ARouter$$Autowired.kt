/*
 * Fills SimpleWebActivity's url, title and isShowShare fields from the URL, TITLE and BOOLEAN
 * extras of the activity's intent when inject is called. Each field keeps its current value when
 * its extra is absent.
 */
package com.pellavia.comm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the route extras into the @Autowired fields of SimpleWebActivity
class `SimpleWebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as SimpleWebActivity

        substitute.url = substitute.intent.getStringExtra("URL") ?: substitute.url
        substitute.title = substitute.intent.getStringExtra("TITLE") ?: substitute.title
        // getBooleanExtra falls back to the field's own value, so a missing BOOLEAN extra leaves
        // isShowShare at its initial true.
        substitute.isShowShare = substitute.intent.getBooleanExtra("BOOLEAN", substitute.isShowShare)
    }
}
