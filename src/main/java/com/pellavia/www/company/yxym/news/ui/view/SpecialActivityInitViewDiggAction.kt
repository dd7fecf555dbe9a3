/*
 * Callback for a digg dialog choice. It stores the chosen DiggEntity on the activity first, then
 * starts a DiggWorker post for the special's id as text.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.works.DiggWorker

internal class SpecialActivityInitViewDiggAction(
    private val activity: SpecialActivity
) : (MaterialDialog, DiggEntity) -> Unit {
    override fun invoke(dialog: MaterialDialog, digg: DiggEntity) {
        activity.digg = digg
        DiggWorker.startPostDigg(activity, activity.specialId.toString())
    }
}
