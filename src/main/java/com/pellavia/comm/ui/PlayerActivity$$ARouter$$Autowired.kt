package com.pellavia.comm.ui

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the route extras into the @Autowired fields of PlayerActivity
class `PlayerActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // The target must be a PlayerActivity, or the cast throws.
        val substitute = target as PlayerActivity
        // A missing extra leaves the field at its default.
        substitute.url = substitute.intent.getStringExtra("URL") ?: substitute.url
        substitute.title = substitute.intent.getStringExtra("TITLE") ?: substitute.title
    }
}
