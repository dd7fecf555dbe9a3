/*
 * Fills the video page's entity, column id and model id from its fragment arguments. Without an
 * arguments bundle nothing changes. A missing DATA sets entity to null, while the other two keep
 * their values.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pellavia.comm.entity.NewsEntity

// Injects the route arguments into the @Autowired fields of NewsVideoFragment
class `NewsVideoFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as NewsVideoFragment
        val arguments = substitute.arguments ?: return
        substitute.entity = arguments.getParcelable<NewsEntity>("DATA")
        substitute.columnId = arguments.getInt("ID", substitute.columnId)
        substitute.modelId = arguments.getString("modelid") ?: substitute.modelId
    }
}
