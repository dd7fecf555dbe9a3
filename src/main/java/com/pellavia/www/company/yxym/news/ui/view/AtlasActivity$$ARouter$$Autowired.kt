package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

/** The route's "ID" into the atlas screen; a missing one keeps the field's value. */
class `AtlasActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // Throws if injected into anything other than an AtlasActivity.
        val substitute = target as AtlasActivity
        substitute.atlasId = substitute.intent.getIntExtra("ID", substitute.atlasId)
    }
}
