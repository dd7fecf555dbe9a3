/*
 * Bridges speech-synthesis events to an optional LoadCallback. The first utterance reports the
 * start, and errors pass straight through. Completion fires only for lastId, and only once
 * onFinish returns true.
 */
package unnamed

import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener

/**
 * 合成的监听: when the utterance [lastId] finishes, [onFinish] tells whether the whole text is done
 */
class SpeakListener(private val onFinish: () -> Boolean) : SpeechSynthesizerListener {
    var lastId: String? = null
    var mTTSCallback: LoadCallback? = null

    override fun onSpeechStart(utteranceId: String?) {
        // Only the utterance with id "0" triggers before().
        if (utteranceId == "0") mTTSCallback?.before()
    }

    override fun onSpeechFinish(utteranceId: String?) {
        // Nothing completes while lastId is null.
        if (lastId != null && utteranceId == lastId && onFinish()) mTTSCallback?.complete()
    }

    override fun onError(utteranceId: String?, error: SpeechError?) {
        mTTSCallback?.error(error?.description, error?.code)
    }
}
