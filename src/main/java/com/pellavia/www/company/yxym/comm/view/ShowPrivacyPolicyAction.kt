/*
 * Dialog action that opens the /comm/simpleWeb route through ARouter, passing the config's
 * privacyPolicy value as the URL string extra.
 */
package com.pellavia.www.company.yxym.comm.view

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.entity.SystemConfigEntity
import com.alibaba.android.arouter.launcher.ARouter

internal class ShowPrivacyPolicyAction(private val config: SystemConfigEntity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        ARouter.getInstance()
            .build("/comm/simpleWeb")
            .withString("URL", config.privacyPolicy)
            .navigation()
    }
}
