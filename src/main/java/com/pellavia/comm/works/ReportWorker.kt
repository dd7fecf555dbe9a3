package com.pellavia.comm.works

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pellavia.comm.R
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.toast

/**
 * 举报 (`v5/user/reportNews`): a page by its url, a content by its id and type, or a comment by
 * its news and comment ids
 */
object ReportWorker {

    fun startPostReport(activity: Activity, reason: String, target: String) =
        post(activity, mapOf("reason" to reason, "url" to target))

    fun startPostReport(activity: Activity, reason: String, tagId: String, commentId: String) =
        post(activity, mapOf("reason" to reason, "targetid" to tagId, "commentid" to commentId))

    /**
     * 举报一条内容: [type] 1为资讯
     */
    fun startPostReport(activity: Activity, reason: String, targetId: String, type: Int) =
        post(activity, mapOf("reason" to reason, "targetid" to targetId, "type" to type.toString()))

    private fun post(activity: Activity, fields: Map<String?, String?>) {
        (activity as LifecycleOwner).lifecycleScope.launch {
            runCatching { RetrofitClient.create(ApiService::class.java).postReport(fields) }
                .onSuccess { toast(R.string.report_done) }
                .onFailure { toast(it.message) }
        }
    }
}
