package com.pellavia.www.company.yxym.mine.ui

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name (the route compiler here makes none)
class `MessageListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Throws ClassCastException for any target that is not a MessageListFragment. Null
        // arguments keep the field's value.
        val substitute = target as MessageListFragment
        // A missing "TYPE" keeps the field's value (push messages).
        substitute.type = substitute.arguments?.getInt("TYPE", substitute.type) ?: substitute.type
    }
}
