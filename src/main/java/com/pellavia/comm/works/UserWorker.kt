/*
 * Fetches the signed-in user's profile into AppPreferences.userInfo as unique work, where a new
 * start replaces a queued or running one. When not logged in, the work fails without a request.
 * liveData calls onChanged whenever an emission holds a succeeded entry, including one already
 * recorded when observing starts.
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
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService
import unnamed.AppPreferences

/**
 * 同步登录用户的资料到AppPreferences.userInfo
 */
class UserWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val NAME = "UserWorker"

        fun startSyncUser() {
            WorkManager.getInstance(Utils.getApp())
                .enqueueUniqueWork(NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<UserWorker>().build())
        }

        /**
         * 每次同步完成时调用[onChanged]
         */
        fun liveData(context: Context, owner: LifecycleOwner, onChanged: () -> Unit) {
            WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(NAME).observe(owner) { infos ->
                if (infos.any { it.state == WorkInfo.State.SUCCEEDED }) onChanged()
            }
        }
    }

    override suspend fun doWork(): Result {
        if (!AppPreferences.isLogin()) return Result.failure()
        return try {
            // A null data throws at !!, which the catch turns into a failure.
            AppPreferences.userInfo = RetrofitClient.create(ApiService::class.java).getUserInfo().data!!
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
