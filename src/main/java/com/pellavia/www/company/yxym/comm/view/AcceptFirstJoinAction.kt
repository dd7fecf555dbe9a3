/*
 * Handles accepting the first-join dialog by clearing the first-join preference, granting
 * JCollectionAuth consent, starting the init work and then running the optional onJoin callback.
 */
package com.pellavia.www.company.yxym.comm.view

import cn.jiguang.api.utils.JCollectionAuth
import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.works.InitWorker
import unnamed.AppPreferences

internal class AcceptFirstJoinAction(private val activity: LoadingActivity, private val onJoin: (() -> Unit)?) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        AppPreferences.isFirstJoin = false
        JCollectionAuth.setAuth(activity, true)
        InitWorker.startInitWork()
        // Skipped when onJoin is null.
        onJoin?.invoke()
    }
}
