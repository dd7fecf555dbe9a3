/*
 * Callback that takes a report reason and passes it, with the bound URL, to ReportWorker from the
 * interface's activity.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.works.ReportWorker

internal class ShareReportAction(private val ai: AndroidInterface, private val url: String) :
  (String) -> Unit {
  override fun invoke(reason: String) {
    ReportWorker.startPostReport(ai.activity, reason, url)
  }
}
