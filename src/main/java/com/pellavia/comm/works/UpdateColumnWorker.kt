/*
 * Saves a module's subscribed column order through WorkManager, so the request can run later and
 * retry. Each startSync queues its own request carrying the modelId and the JSON. doWork adds the
 * uid when one is set and asks for a retry on any exception.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService
import unnamed.AppPreferences
import com.blankj.utilcode.util.LogUtils

/**
 * 保存用户订阅的栏目顺序(`channel/saveChannel`): 栏目为[com.pellavia.comm.entity.UploadColumn]的json
 */
class UpdateColumnWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val MODEL_ID = "modelid"
        private const val CHANNELS = "channels"

        fun startSync(modelId: String, json: String, context: Context) {
            val request = OneTimeWorkRequestBuilder<UpdateColumnWorker>()
                .setInputData(workDataOf(MODEL_ID to modelId, CHANNELS to json)).build()
            // Plain enqueue: nothing replaces an earlier request, so two quick saves both get
            // sent.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        // A missing modelId or channels string fails at once, with no retry.
        val fields = mutableMapOf(
            MODEL_ID to (inputData.getString(MODEL_ID) ?: return Result.failure()),
            CHANNELS to (inputData.getString(CHANNELS) ?: return Result.failure())
        )
        // -1 stands for no stored uid, and in that case the field is left out.
        if (AppPreferences.uid != -1) fields["uid"] = AppPreferences.uid.toString()
        return try {
            RetrofitClient.create(ApiService::class.java).saveColumn(fields)
            Result.success()
        } catch (e: Exception) {
            LogUtils.e(e)
            // Retry uses WorkManager's backoff, so a request that keeps failing keeps being
            // rescheduled.
            Result.retry()
        }
    }
}
