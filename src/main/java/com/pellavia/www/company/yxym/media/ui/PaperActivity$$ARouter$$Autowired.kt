package com.pellavia.www.company.yxym.media.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the ID extra into [PaperActivity]; a missing extra keeps -1.
 */
class `PaperActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // The target must be a PaperActivity; any other object fails this cast.
        val substitute = target as PaperActivity
        // Without an ID extra, channelId stays -1 from its initializer.
        substitute.channelId = substitute.intent.getIntExtra("ID", substitute.channelId)
    }
}
