package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.R
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.CollectEvent
import unnamed.toast

/**
 * 收藏 (`v5/user/addCollect`) 或取消收藏 (`v5/user/deleteCollectByParams`), 结果以LiveEventBus `COLLECTION`发出
 */
object CollectWorker {
    private const val COLLECTION = "COLLECTION"

    /**
     * @param isCollect 现在是否已收藏: 是则取消
     * @param type 1资讯 2视频 3报纸
     */
    fun startCollect(context: Context, isCollect: Boolean, targetId: String, type: Int) {
        val fields = mapOf("targetid" to targetId, "type" to type.toString())
        MainScope().launch {
            runCatching {
                val api = RetrofitClient.create(ApiService::class.java)
                if (isCollect) api.deleteCollect(fields) else api.addCollect(fields)
            }.onSuccess {
                toast(if (isCollect) R.string.collect_cancelled else R.string.collect_done)
                LiveEventBus.get(COLLECTION, CollectEvent::class.java).post(CollectEvent(targetId, !isCollect))
            }.onFailure { toast(it.message) }
        }
    }

    /** [onCollect] gets whether [targetId] is collected now, after each collect or cancel. */
    fun liveData(owner: LifecycleOwner, context: Context, targetId: String?, onCollect: (Boolean) -> Unit) {
        LiveEventBus.get(COLLECTION, CollectEvent::class.java).observe(owner) {
            if (it.targetId == targetId) onCollect(it.isCollect)
        }
    }
}
