package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

/** The route's extras into the list screen's fields; a missing one keeps the field's value. */
class `NewsListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A null target, or one that is not a NewsListActivity, throws at this cast.
        val substitute = target as NewsListActivity
        val intent = substitute.intent
        substitute.title = intent.getStringExtra("TITLE") ?: substitute.title
        substitute.type = intent.getIntExtra("TYPE", substitute.type)
        substitute.channelId = intent.getIntExtra("ID", substitute.channelId)
        // getStringExtra returns null for a missing key, and the elvis then keeps the declared
        // value.
        substitute.modelId = intent.getStringExtra("modelid") ?: substitute.modelId
    }
}
