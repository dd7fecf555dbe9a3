/*
 * Runs a one-time background job that initialises BitmapPool with the application context on the
 * IO dispatcher, then logs how many bitmaps LoadingBitmapCache holds in its normal and night sets.
 * startSyncLoading builds and enqueues the request and stores its id in the companion, so each
 * call replaces the id from the previous one.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import unnamed.BitmapPool
import unnamed.LoadingBitmapCache
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object starter {


        private const val TAG = "UrlWorker"
        // id of the most recently enqueued work request
        private var uuid: String? = null

        fun startSyncLoading(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<BitmapWorker>()
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
            uuid = workRequest.id.toString()
        }
    }

    /**
     * Dispatchers.IO keeps the pool setup off the main thread. The job reports success whenever
     * init returns without throwing, so WorkManager does not retry it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        BitmapPool.instance.init(applicationContext)

        LogUtils.d("缓存加载图 ${LoadingBitmapCache.instance.getBitmaps().size}")
        LogUtils.d("缓存夜间加载图 ${LoadingBitmapCache.instance.getBitmaps(true).size}")

        return@withContext Result.success()
    }

}
