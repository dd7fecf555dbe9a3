/*
 * Sends a like for targetId unless preferences already record one. Only after the request succeeds
 * is the id stored and IntegralTask told. A failure shows its message, and the id stays unrecorded
 * so a later tap tries again.
 */
package com.pellavia.comm.works

import androidx.lifecycle.lifecycleScope
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AppPreferences
import unnamed.IntegralTask
import unnamed.toast

/**
 * 点赞 (`v6/news/praise`), remembered per item
 */
object DiggWorker {

    fun startPostDigg(activity: BaseActivity<*>, targetId: String) {
        if (AppPreferences.isDigg(targetId)) return
        activity.lifecycleScope.launch {
            runCatching { RetrofitClient.create(ApiService::class.java).postDigg(targetId) }
                .onSuccess {
                    AppPreferences.addDigg(targetId)
                    IntegralTask.instance.onDigg(targetId)
                }
                .onFailure { toast(it.message) }
        }
    }
}
