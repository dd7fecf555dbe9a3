/*
 * Copies the ID, index and modelid extras of the launch intent into the activity's fields. A
 * missing int extra or a null string keeps the field's current value.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the route extras into the @Autowired fields of NewsVideoActivity
class `NewsVideoActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as NewsVideoActivity
        substitute.columnId = substitute.intent.getIntExtra("ID", substitute.columnId)
        substitute.index = substitute.intent.getIntExtra("index", substitute.index)
        substitute.modelId = substitute.intent.getStringExtra("modelid") ?: substitute.modelId
    }
}
