/*
 * Handles declining the first-join dialog by withdrawing JCollectionAuth consent and then
 * finishing the loading activity.
 */
package com.pellavia.www.company.yxym.comm.view

import cn.jiguang.api.utils.JCollectionAuth
import com.afollestad.materialdialogs.MaterialDialog

internal class ExitOnDeclineAction(private val activity: LoadingActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        JCollectionAuth.setAuth(activity, false)
        activity.finish()
    }
}
