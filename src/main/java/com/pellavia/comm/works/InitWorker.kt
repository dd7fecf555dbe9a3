/*
 * Runs the post-consent setup as unique work: it fetches the system config and then the IP into
 * AppPreferences. Any exception ends the fetching with an error message instead. The loading-frame
 * sync and IntegralTask.onStart run either way, and the message is returned as output under MSG
 * for observers of workInfo.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService
import unnamed.AppPreferences
import unnamed.IntegralTask
import unnamed.exceptionToMsg

/**
 * 同意隐私政策后的初始化: 系统配置与IP
 */
class InitWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object starter {
        private const val NAME = "InitWorker"
        /**
         * Output key read by LoadingActivity once the work has finished.
         */
        const val MSG = "msg"

        fun startInitWork() {
            val workRequest = OneTimeWorkRequestBuilder<InitWorker>().build()
            // KEEP ignores a new start while this work is still queued or running.
            WorkManager.getInstance(Utils.getApp()).enqueueUniqueWork(NAME, ExistingWorkPolicy.KEEP, workRequest)
        }

        /**
         * 初始化的结果
         */
        fun workInfo(context: Context): LiveData<List<WorkInfo>> =
            WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(NAME)
    }

    /**
     * A failed request keeps the stored values and reports its message; the work still succeeds,
     * so the app goes on.
     */
    override suspend fun doWork(): Result {
        val api = RetrofitClient.create(ApiService::class.java)
        val msg = try {
            // The config is stored before the IP is requested, so if only the IP call fails the
            // new config stays and the old IP remains.
            AppPreferences.systemConfig = GsonUtils.toJson(api.getUrlLink().data)
            // A null IP is stored as an empty string.
            AppPreferences.ip = api.getIP().data ?: ""
            "初始化完成"
        } catch (e: Exception) {
            exceptionToMsg(e)
        }
        // 缓存加载动画的帧; 启动的阅读积分
        BitmapWorker.startSyncLoading(applicationContext)
        IntegralTask.instance.onStart()
        // Always succeeds, so observers can tell the outcome only from the MSG text.
        return Result.success(workDataOf(MSG to msg))
    }
}
