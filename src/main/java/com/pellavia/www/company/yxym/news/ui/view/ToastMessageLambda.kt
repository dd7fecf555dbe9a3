/*
 * Singleton error callback that only toasts the message text.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.toast

internal object ToastMessageLambda : (String, Int) -> Unit {

    override fun invoke(msg: String, code: Int) {
        msg.toast()
    }
}
