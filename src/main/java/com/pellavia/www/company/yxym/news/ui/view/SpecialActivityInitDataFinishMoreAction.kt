/*
 * Holds one page of loaded news items and, when invoked, passes them to the activity's adapter
 * through finishMore.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.finishMore

internal class SpecialActivityInitDataFinishMoreAction(
    private val activity: SpecialActivity,
    private val list: List<NewsEntity>
) : () -> Unit {
    override fun invoke() {
        activity.mAdapter.finishMore(list)
    }
}
