package com.pellavia.www.company.yxym.mine.ui

import unnamed.toast

object ShowToastMessage : (String, Int) -> Unit {
    /**
     * Only msg reaches the toast; code is accepted but not used.
     */
    override fun invoke(msg: String, code: Int) = toast(msg)
}
