package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.CollectEvent

/**
 * 是否已收藏 (`v6/news/iscollect`)
 */
object IsCollectWorker {
    private val result = MutableLiveData<CollectEvent>()

    fun startIsCollect(context: Context, targetId: String, type: Int) {
        MainScope().launch {
            runCatching { RetrofitClient.create(ApiService::class.java).isCollect(mapOf("targetid" to targetId, "type" to type.toString())) }
                .onSuccess { result.value = CollectEvent(targetId, it.data == true) }
        }
    }

    /** [onResult] gets whether [targetId] is collected, from each check. */
    fun liveData(owner: LifecycleOwner, context: Context, targetId: String?, onResult: (Boolean) -> Unit) {
        result.observe(owner) { if (it.targetId == targetId) onResult(it.isCollect) }
    }
}
