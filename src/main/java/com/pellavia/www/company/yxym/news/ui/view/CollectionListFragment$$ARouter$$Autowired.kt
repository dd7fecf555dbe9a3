package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the @Autowired field of CollectionListFragment from its arguments.
class `CollectionListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as CollectionListFragment
        // Keeps the current type when arguments are missing or have no TYPE.
        substitute.type = substitute.arguments?.getInt("TYPE", substitute.type) ?: substitute.type
    }
}
