/*
 * Singleton that links the speech controller TTSControl with the player panel TTSPanel. Its init
 * registers it as the callback for both. speak() initializes the controller when needed, then
 * either toggles the item already loaded or stops and synthesizes new text. Synthesis callbacks
 * set the panel's isPlaying flag and a complete flag that clickPlay reads, and release() stops
 * everything and clears the stored item.
 */
package com.pellavia.comm.utils.tts

import android.content.Context
import android.text.TextUtils
import unnamed.DensityUtils
import unnamed.NewsManager
import unnamed.start
import unnamed.LoadCallback
import unnamed.TTSPanelCallback

class TTSProxy private constructor() : TTSPanelCallback, LoadCallback {
    // 类别
    var type: String? = null; private set
    var targetId: String? = null; private set
    // 待合成文本
    var text: String? = null; private set
    var title: String? = null; private set

    /**
     * True from complete() or error() until the next before(), so clickPlay restarts from the
     * stored text instead of resuming.
     */
    private var complete = false

    companion object {
        val instance: TTSProxy
            get() = SingletonHolder.INSTANCE

        object SingletonHolder {
            val INSTANCE = TTSProxy()
        }
    }

    init {
        // 控制器设置回调
        TTSControl.instance.mTTSListener.mTTSCallback = this
        // 面板设置回调
        TTSPanel.instance.mPanelCallback = this
    }

    /**
     * 合成播放前
     */
    override fun before() {
        TTSPanel.instance.isPlaying = true
        complete = false
    }

    /**
     * 点击关闭
     */
    override fun clickClose() {
        release()
    }

    /**
     * 点击暂停/播放
     */
    override fun clickPlay() {
        // isPlaying is read as the already-toggled target state, since the private speak flips it
        // before calling here: false pauses, true after completion re-speaks text, otherwise
        // resumes.
        when {
            !TTSPanel.instance.isPlaying -> // 当前处于播放状态，改变状态为【暂停】
                TTSControl.instance.pause()
            complete -> // 合成已结束，重新播放
                TTSControl.instance.speak(text!!)
            else -> // 当前处于暂停状态，改变状态为【播放】
                TTSControl.instance.resume()
        }
    }

    /**
     * 点击标题
     */
    override fun clickTitle() {
        if (!type.isNullOrEmpty() && !targetId.isNullOrEmpty()) {
            val news = NewsManager.news

            // Returns without navigating when the current news, as a string, equals targetId.
            if (DensityUtils.isNotNull(news) && TextUtils.equals(targetId, news.toString())) {
                return
            }
            // 页面跳转
            start(type!!, targetId!!)
        }
    }

    /**
     * 合成完成
     */
    override fun complete() {
        TTSPanel.instance.isPlaying = false
        complete = true
    }

    /**
     * 合成错误
     */
    override fun error(msg: String?, code: Int?) {
        TTSPanel.instance.isPlaying = false
        complete = true
    }

    /**
     * 释放资源
     */
    fun release() {
        TTSControl.instance.release()
        TTSPanel.instance.cancel()
        // With targetId cleared, the next speak() for the same item starts fresh instead of
        // toggling.
        type = null
        targetId = null
        text = null
        title = null
    }

    /**
     * 开始合成
     *
     * @param context Context
     * @param type String
     * @param targetId String
     * @param text String
     * @param title String
     */
    fun speak(
        context: Context,
        text: String,
        title: String,
        type: String,
        targetId: String
    ) {
        // Empty text or title is ignored: the panel is not shown and nothing is spoken.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(title)) {
            return
        }
        // 初始化完成后播放
        if (TTSControl.isInit) {
            TTSControl.instance.setContext(context)
            speak(text, title, type, targetId)
        } else {
            // 初始化后播放
            TTSControl.instance.init(context) {
                speak(text, title, type, targetId)
            }
        }
    }

    private fun speak(text: String, title: String, type: String, targetId: String) {
        TTSPanel.instance.show()
        // Same targetId as the last call, e.g. tapping the same article twice, toggles play and
        // pause instead of restarting synthesis.
        if (TextUtils.equals(TTSProxy.instance.targetId, targetId)) {
            // 切换播放状态
            TTSPanel.instance.isPlaying = !TTSPanel.instance.isPlaying
            clickPlay()
        } else {
            // 停止
            TTSControl.instance.stop()
            // 数据
            TTSPanel.instance.data = title
            // 合成文本
            TTSControl.instance.speak(text)
        }
        // 记录已播放参数
        this.type = type
        this.targetId = targetId
        this.text = text
        this.title = title

    }

}
