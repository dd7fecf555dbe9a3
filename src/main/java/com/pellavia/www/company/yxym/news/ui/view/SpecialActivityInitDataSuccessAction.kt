/*
 * Applies a loaded SpecialEntity to the SpecialActivity: it always shows the content state, then
 * it may fill the header image, summary, column list, share and digg data.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.kennyc.view.MultiStateView
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.entity.SpecialEntity
import unnamed.DensityUtils

internal class SpecialActivityInitDataSuccessAction(
    private val activity: SpecialActivity,
    private val entity: SpecialEntity
) : () -> Unit {
    override fun invoke() {
        activity.showStateView(MultiStateView.VIEW_STATE_CONTENT)
        // The header fields are only filled when DensityUtils.isNull accepts the column adapter's
        // current subColumnLiveData value. Otherwise only the content state changes.
        if (DensityUtils.isNull(activity.mColumnAdapter.subColumnLiveData.value)) {
            // Null entity fields become an empty string or an empty list, so those views are
            // cleared rather than left stale.
            activity.topIv.loadURI(entity.topicImageUrl ?: "")
            activity.abstractTv.text = entity.summary ?: ""
            activity.mColumnAdapter.setList(entity.classfiyList ?: listOf())
            activity.share = entity.shareEntity
            activity.digg = entity.diggEntity
        }
    }
}
