package com.pellavia.www.company.yxym.mine.ui

import unnamed.toast

typealias ShowToastMessage_ = (msg: String, stringID: Int) -> Unit

object ShowToastMessage : ShowToastMessage_ {
    /**
     * Only msg reaches the toast; stringID is accepted but not used.
     */
    override fun invoke(msg: String, stringID: Int) = toast(msg)
}
