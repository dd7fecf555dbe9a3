/*
 * Asks whether targetId is collected and posts the answer on the IS_COLLECT bus key; liveData
 * passes on only the answers for one targetId. Failures post nothing.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.CollectEvent

/**
 * 查询内容是否已收藏 (`v6/news/iscollect`); 结果发出总线事件`IS_COLLECT`
 */
object IsCollectWorker {
    private const val EVENT = "IS_COLLECT"

    fun startIsCollect(context: Context, targetId: String, type: Int) {
        (context as LifecycleOwner).lifecycleScope.launch {
            runCatching { RetrofitClient.create(ApiService::class.java).isCollect(mapOf("targetid" to targetId, "type" to type.toString())) }
                .onSuccess { LiveEventBus.get(EVENT, CollectEvent::class.java).post(CollectEvent(targetId, it.data == true)) }
        }
    }

    /**
     * [targetId]的收藏状态查到时调用[onResult]
     */
    fun liveData(owner: LifecycleOwner, context: Context, targetId: String?, onResult: (Boolean) -> Unit) {
        LiveEventBus.get(EVENT, CollectEvent::class.java).observe(owner) {
            // A null targetId matches only events whose targetId is also null.
            if (it.targetId == targetId) onResult(it.isCollect)
        }
    }
}
