/*
 * Syncs one module's columns as WorkManager work. startColumnWork queues one unique work per
 * modelId, each tagged TAG, and doWork passes the modelId and both DAOs to doWorkColumns. liveData
 * watches every tagged work and calls onSynced once, when all of them have finished.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.http.RetrofitClient
import kotlin.jvm.internal.Ref
import unnamed.ApiService

/**
 * 同步一个模块的栏目: 取服务器的栏目存进数据库, 并以`column<modelId>`发出
 */
class ColumnWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val MODEL_ID = "modelid"
        private const val TAG = "ColumnWorker"

        /**
         * 栏目同步都结束了(或没有在同步)时, 执行一次[onSynced]
         */
        fun liveData(context: Context, owner: LifecycleOwner, onSynced: () -> Unit) {
            val liveData = WorkManager.getInstance(context).getWorkInfosByTagLiveData(TAG)
            // Declared before it is assigned so the observer's own lambda can remove it.
            lateinit var observer: Observer<List<WorkInfo>>
            observer = Observer { infos ->
                if (infos.all { it.state.isFinished }) {
                    // Removing the observer first makes onSynced run only once per call.
                    liveData.removeObserver(observer)
                    onSynced()
                }
            }
            liveData.observe(owner, observer)
        }

        fun startColumnWork(context: Context, modelId: String) {
            val request = OneTimeWorkRequestBuilder<ColumnWorker>().setInputData(workDataOf(MODEL_ID to modelId)).addTag(TAG).build()
            // Starting again for the same modelId cancels and replaces that model's queued or
            // running sync, while other models' syncs go on side by side.
            WorkManager.getInstance(context).enqueueUniqueWork("ColumnWorker$modelId", ExistingWorkPolicy.REPLACE, request)
        }
    }

    fun apiService(): ApiService = RetrofitClient.create(ApiService::class.java)

    /**
     * 订阅和分类里都还没有这个栏目时为新加的
     */
    suspend fun isNewAdded(column: ColumnEntity, modelId: String): Boolean =
        AppDatabase.db.columnDao.getByIdAndModelAndGroups(column.channelId ?: 0, modelId, 1, 3) == null

    override suspend fun doWork(): Result {
        // A missing modelId fails at once, with no retry.
        val modelId = inputData.getString(MODEL_ID) ?: return Result.failure()
        // 栏目发出之前失败时, 改发数据库里的栏目
        val isIndex = Ref.BooleanRef().apply { element = true }
        // The flag starts true and is passed by reference, so doWorkColumns can change it while it
        // runs.
        return doWorkColumns(modelId, isIndex, AppDatabase.db.columnDao, AppDatabase.db.subColumnDao)
    }
}
