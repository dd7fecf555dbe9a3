/*
 * Fetches the user config into AppPreferences.userConfig as unique work, where a new start
 * replaces one that is queued or running. liveData reports the first finished entry as success or
 * failure. Any exception, including a null data that hits !!, ends as a failure with no retry.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService
import unnamed.AppPreferences

/**
 * 同步用户配置 (选择地区的城市) 到AppPreferences.userConfig
 */
class UserConfigWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val NAME = "UserConfigWorker"

        fun startSyncUserConfig(context: Context) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<UserConfigWorker>().build())
        }

        /**
         * 每次同步结束时调用[onFinished], 成功与否
         */
        fun liveData(context: Context, owner: LifecycleOwner, onFinished: (Boolean) -> Unit) {
            WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(NAME).observe(owner) { infos ->
                infos.firstOrNull { it.state.isFinished }?.let { onFinished(it.state == WorkInfo.State.SUCCEEDED) }
            }
        }
    }

    override suspend fun doWork(): Result = try {
        AppPreferences.userConfig = RetrofitClient.create(ApiService::class.java).getUserConfig().data!!
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
