/*
 * Sets up libraries in order when the process starts. Utils comes first, because
 * InitWorker.startInitWork gets its context from Utils.getApp. Next come the router, the library
 * bound to the configured base URL, and Fresco with buffer memory chunks and native code off.
 * WorkManager is set up manually before any work is started.
 */
package com.pellavia.www.company.yxym

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.melnefen.cvaar.CivliLibarayApplication
import com.pellavia.comm.works.InitWorker
import unnamed.AppConfig
import unnamed.AppPreferences

/**
 * 应用的初始化
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ARouter.init(this)
        CivliLibarayApplication.init(this, AppConfig.instance.config.base_url)
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build()
        )
        if (!WorkManager.isInitialized()) {
            // Initialising WorkManager a second time would throw, hence the check.
            WorkManager.initialize(this, Configuration.Builder().build())
        }
        // The init work runs only after the user has accepted the privacy policy on first launch.
        if (!AppPreferences.isFirstJoin) {
            // After the first launch this starts on every process start; on the first launch,
            // LoadingActivity's consent flow decides what happens.
            InitWorker.startInitWork()
        }
    }
}
