/*
 * Shows msg as a toast; the code argument is not used.
 */
package com.pellavia.www.company.yxym.mine.ui

import unnamed.DensityUtils

object ToastMessageAction: (String, Int)-> Unit {

    override fun invoke(msg: String, code: Int) {
        DensityUtils.toast(msg)
    }
}
