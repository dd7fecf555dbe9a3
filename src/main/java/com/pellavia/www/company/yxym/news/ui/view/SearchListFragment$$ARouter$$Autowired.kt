/*
 * Reads keyword from DATA and type from TYPE in the fragment's arguments and keeps the current
 * values when a key is missing. Without arguments it returns at once.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the @Autowired fields of SearchListFragment from its arguments.
class `SearchListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as SearchListFragment
        val arguments = substitute.arguments ?: return
        substitute.keyword = arguments.getString("DATA", substitute.keyword)
        substitute.type = arguments.getInt("TYPE", substitute.type)
    }
}
