package com.pellavia.www.company.yxym.media.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the TYPE and ID extras into [MediaTvActivity]; a missing extra keeps the field default (5
 * and 0).
 */
class `MediaTvActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // The target must be a MediaTvActivity; any other object fails this cast.
        val substitute = target as MediaTvActivity
        // Field initializers have already run, so their values act as the fallbacks.
        substitute.type = substitute.intent.getIntExtra("TYPE", substitute.type)
        substitute.channelId = substitute.intent.getIntExtra("ID", substitute.channelId)
    }
}
