/*
 * Reports an integral event with targetid (null becomes empty), channel and, when present,
 * sharechannel. It runs in GlobalScope, so closing the screen does not cancel it. A positive
 * integral is added to goldCount and shown as, for example, "+5"; zero, null or a failure are
 * silently ignored.
 */
package com.pellavia.comm.works

import android.content.Context
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AppPreferences
import unnamed.ReadEvent
import unnamed.toast

/**
 * 积分: 上报阅读、分享、点赞等事件 (`integral/index`), 得到的积分提示给用户
 */
object IntegralWorker {

    fun postIntegral(context: Context, event: ReadEvent) {
        val query = mutableMapOf("targetid" to event.targetId.orEmpty(), "channel" to event.channel.toString())
        event.shareChannel?.let { query["sharechannel"] = it }
        GlobalScope.launch {
            runCatching { RetrofitClient.create(ApiService::class.java).postIntegral(query) }
                .onSuccess { response ->
                    response.data?.integral?.takeIf { it > 0 }?.let {
                        AppPreferences.goldCount += it
                        toast("+$it")
                    }
                }
        }
    }
}
