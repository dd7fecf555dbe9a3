package com.pellavia.comm.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.http.RetrofitClient
import unnamed.ApiService
import unnamed.CollectEvent
import unnamed.exceptionToMsg
import unnamed.toast

/**
 * 收藏(`v5/user/addCollect`)或取消收藏(`v5/user/deleteCollectByParams`)一条内容; 成功后以`COLLECTION`发出[CollectEvent]
 */
class CollectWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val IS_COLLECT = "isCollect"
        private const val TARGET_ID = "contentid"
        private const val TYPE = "type"

        /**
         * @param isCollect 现在为收藏着: 为true时取消收藏, 否则收藏
         */
        fun startCollect(context: Context, isCollect: Boolean, targetId: String, type: Int) {
            val request = OneTimeWorkRequestBuilder<CollectWorker>()
                .setInputData(workDataOf(IS_COLLECT to isCollect, TARGET_ID to targetId, TYPE to type)).build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        val isCollect = inputData.getBoolean(IS_COLLECT, false)
        val targetId = inputData.getString(TARGET_ID) ?: return Result.failure()
        val type = inputData.getInt(TYPE, 1)
        val fields = mapOf(TARGET_ID to targetId, TYPE to type.toString())
        return try {
            val api = RetrofitClient.create(ApiService::class.java)
            if (isCollect) api.deleteCollect(fields) else api.addCollect(fields)
            LiveEventBus.get("COLLECTION", CollectEvent::class.java).post(CollectEvent(targetId, type, !isCollect))
            Result.success()
        } catch (e: Exception) {
            toast(exceptionToMsg(e))
            Result.failure()
        }
    }
}
