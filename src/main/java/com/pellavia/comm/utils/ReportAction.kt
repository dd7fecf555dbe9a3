/*
 * Callback that takes a report reason and hands it, with the bound tag and comment ids, to
 * ReportWorker from the interface's activity.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.works.ReportWorker

/**
 * 描 述：举报评论
 */
internal class ReportAction(
  private val ai: AndroidInterface,
  private val tagId: String,
  private val commentId: String
) :
  (String) -> Unit {
  override fun invoke(reason: String) {
    ReportWorker.startPostReport(ai.activity, reason, tagId, commentId)
  }
}
