/*
 * Delivers resume, pause and destroy from an observed lifecycle; each default does nothing, so
 * implementers override only the events they need.
 */
package com.pellavia.comm.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 视频播放的生命周期管理
 */
interface VideoLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVideoResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onVideoPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onVideoDestroy() {
    }
}
