package com.pellavia.www.company.yxym.mine.ui

import unnamed.toast

object ShowToastMessage : (String, Int) -> Unit {
    /**
     * Only msg reaches the toast; stringID is accepted but not used.
     */
    override fun invoke(msg: String, stringID: Int) = toast(msg)
}
