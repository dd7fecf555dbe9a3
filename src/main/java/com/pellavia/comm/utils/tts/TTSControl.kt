/*
 * Speaks text through the Baidu SpeechSynthesizer held by a single shared instance, splitting text
 * of 55 or more characters into chunks of up to 55 characters and grouping the chunks into pages
 * of up to 95 utterances. speak fills the shared pages, pageCount and currentPage, sends the first
 * page with batchSpeak, and the listener callback then moves currentPage forward and sends each
 * following page. init has to finish in the background with initTts returning 0 before isInit is
 * true; until then speak, pause, resume and stop do nothing or return -1.
 */
package com.pellavia.comm.utils.tts

import android.content.Context
import android.text.TextUtils
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import com.baidu.tts.client.SpeechSynthesizeBag
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.TtsMode
import com.blankj.utilcode.util.ThreadUtils
import unnamed.DensityUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.SpeakListener

class TTSControl private constructor() {

    /**
     * Assigned only in init, and every use goes through ?., so calls made before init do nothing.
     */
    private var speechSynthesizer: SpeechSynthesizer? = null

    /**
     * Lazy, so the one listener registered in init is the same object whose lastId batchSpeak and
     * release update. The callback returns true when there is only one page or when incrementing
     * currentPage reaches pageCount; otherwise it sends the next page and returns false.
     */
    val mTTSListener: SpeakListener by lazy {
        SpeakListener {
            return@SpeakListener if (pageCount == 1) {
                true
            } else {
                if (++currentPage == pageCount) {
                    true
                } else {
                    batchSpeak(pages[currentPage])
                    false
                }
            }
        }
    }

    /**
     * Returns the engine's result, null without an engine, or -1 when not initialized or the list
     * is empty; lastId becomes the last index of this page, since ids within a page start at "0".
     */
    private fun batchSpeak(list: List<SpeechSynthesizeBag>): Int? {
        if (isInit && list.isNotEmpty()) {
            mTTSListener.lastId = (list.size - 1).toString()
            return speechSynthesizer?.batchSpeak(list)
        }
        return -1
    }

    private fun getSpeechSynthesizeBag(text: String, utteranceId: String) =
        SpeechSynthesizeBag().apply {
            this.text = text
            this.utteranceId = utteranceId
        }

    private var currentPage = 0
    private val pages = mutableListOf<List<SpeechSynthesizeBag>>()
    private var pageCount = 1

    companion object {
        /**
         * Set only by init's onSuccess and by release.
         */
        var isInit = false
            private set
        private const val pageSize = 95
        private const val maxTextLength = 55
        val instance: TTSControl
            get() = Holder.INSTANCE

        object Holder {
            val INSTANCE = TTSControl()
        }
    }

    /**
     * 初始化
     */
    fun init(context: Context, onInit: (() -> Unit)? = null) {
        LoggerProxy.printable(false)
        speechSynthesizer = SpeechSynthesizer.getInstance()
        setContext(context)
        speechSynthesizer?.setSpeechSynthesizerListener(mTTSListener)
        // isInit turns true only in onSuccess when initTts returned 0; onInit runs after that
        // whatever the result.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Boolean>() {

            override fun onFail(throwable: Throwable?) {
                super.onFail(throwable)
                DensityUtils.toast(throwable?.message ?: "")
            }

            override fun doInBackground(): Boolean {
                speechSynthesizer?.setAppId("YOUR_APP_ID")
                speechSynthesizer?.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY")
                speechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, "9")
                speechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, "5")
                speechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, "5")
                return speechSynthesizer?.initTts(TtsMode.ONLINE) == 0
            }

            override fun onSuccess(result: Boolean) {
                isInit = result
                onInit?.invoke()
            }

        })
    }

    fun pause() {
        if (isInit)
            speechSynthesizer?.pause()
    }

    /**
     * lastId and isInit are reset even if init never succeeded.
     */
    fun release() {
        if (isInit) {
            speechSynthesizer?.stop()
            speechSynthesizer?.release()
        }
        mTTSListener.lastId = null
        isInit = false
    }

    /**
     * -1 means not initialized; null means there is no engine.
     */
    fun resume(): Int? = if (isInit) speechSynthesizer?.resume() else -1

    /**
     * 设置上下文
     */
    fun setContext(context: Context) {
        speechSynthesizer?.setContext(context)
    }

    fun speak(text: String) {
        // Empty text or an engine that is not ready returns before the shared pages are touched.
        if (TextUtils.isEmpty(text) || !isInit) return
        //设置分批合成
        val len = text.length
        pages.clear()
        if (len >= maxTextLength) {
            // For example, 120 characters gives 120 / 55 + 1 = 3 chunks, covering 0–55, 55–110 and
            // 110–120.
            val total = len / maxTextLength + 1
            val list = mutableListOf<SpeechSynthesizeBag>()
            if (total > 0)
                (0 until total).forEach {
                    val str = if (it == total - 1) {
                        text.substring(it * maxTextLength)
                    } else {
                        val start = it * maxTextLength
                        val end = (it + 1) * maxTextLength
                        text.substring(start, end)
                    }
                    list.add(getSpeechSynthesizeBag(str, it.toString()))
                }
            // Ceiling division: 3 chunks give 1 page; 200 chunks give 200 / 95 + 1 = 3 pages,
            // holding 95, 95 and 10 chunks.
            pageCount = if (list.size % pageSize != 0) {
                list.size / pageSize + 1
            } else {
                list.size / pageSize
            }

            if (pageCount == 1) {
                pages.add(list)
            } else if (pageCount > 0)
                (0 until pageCount).forEach {
                    // The last page takes only the remainder, e.g. 200 % 95 = 10 chunks.
                    val s = if (it == pageCount - 1 && list.size % pageSize != 0) {
                        val start = it * pageSize
                        val end = start + list.size % pageSize
                        list.subList(start, end)
                    } else {
                        val start = it * pageSize
                        val end = start + pageSize
                        list.subList(start, end)
                    }
                    // Ids restart at 0 on every page so that they match the lastId that batchSpeak
                    // sets for that page.
                    s.forEachIndexed { index, speechSynthesizeBag ->
                        speechSynthesizeBag.utteranceId = index.toString()//设置 utteranceId，用于确定当前的播放进度
                    }
                    pages.add(s)
                }

            // Playback starts at the first page; the listener moves to the later ones.
            currentPage = 0
            //批量合成
            LogUtils.d("批量合成并且播放", batchSpeak(pages[0]))
        } else {
            // Short text is one utterance, so its only id is "0"; one page, whatever the last text had.
            pageCount = 1
            currentPage = 0
            mTTSListener.lastId = "0"
            speechSynthesizer?.speak(text)
        }
    }

    /**
     * Returns -1 when not initialized, as resume does.
     */
    fun stop(): Int? = if (isInit) speechSynthesizer?.stop() else -1

}
