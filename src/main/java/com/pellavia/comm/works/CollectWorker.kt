/*
 * Sends an add or delete request with targetid and type in the context's lifecycle scope. The
 * context must be a LifecycleOwner, or the cast throws. On success a CollectEvent carrying the new
 * state is posted on the bus, and liveData passes along only the events for one targetId. A
 * failure shows its message and posts nothing.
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
import unnamed.toast

/**
 * 收藏/取消收藏 (`v5/user/addCollect`, `v5/user/deleteCollectByParams`); 成功后发出总线事件`COLLECTION`
 */
object CollectWorker {
    /**
     * Shared bus key: startCollect posts under it and liveData listens on it.
     */
    const val EVENT = "COLLECTION"

    /**
     * @param isCollect 现在是否已收藏: 是则取消收藏, 否则收藏
     * @param type 内容的类型 (1 新闻, 2 视频, 3 报纸)
     */
    fun startCollect(context: Context, isCollect: Boolean, targetId: String, type: Int) {
        val fields = mapOf("targetid" to targetId, "type" to type.toString())
        (context as LifecycleOwner).lifecycleScope.launch {
            val api = RetrofitClient.create(ApiService::class.java)
            runCatching { if (isCollect) api.deleteCollect(fields) else api.addCollect(fields) }
                .onSuccess { LiveEventBus.get(EVENT, CollectEvent::class.java).post(CollectEvent(targetId, !isCollect)) }
                .onFailure { toast(it.message) }
        }
    }

    /**
     * [targetId]的收藏或取消收藏成功时调用[onChanged] (参数为现在是否收藏)
     */
    fun liveData(owner: LifecycleOwner, context: Context, targetId: String?, onChanged: (Boolean) -> Unit) {
        LiveEventBus.get(EVENT, CollectEvent::class.java).observe(owner) {
            // A null targetId matches only events whose targetId is also null.
            if (it.targetId == targetId) onChanged(it.isCollect)
        }
    }
}
