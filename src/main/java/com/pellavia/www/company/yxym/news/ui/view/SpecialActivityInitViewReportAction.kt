/*
 * Sends the given report text through ReportWorker for the activity's specialId, always passing
 * type 1.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.comm.works.ReportWorker

internal class SpecialActivityInitViewReportAction(
    private val activity: SpecialActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        ReportWorker.startPostReport(activity, text, activity.specialId.toString(), type = 1)
    }
}
