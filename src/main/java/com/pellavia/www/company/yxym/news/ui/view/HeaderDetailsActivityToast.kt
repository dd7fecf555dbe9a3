package com.pellavia.www.company.yxym.news.ui.view

import unnamed.toast

internal object HeaderDetailsActivityToast : (String, Int) -> Unit {
    /**
     * The code is never used; only the message is shown.
     */
    override fun invoke(msg: String, code: Int) {
        toast(msg)
    }
}
