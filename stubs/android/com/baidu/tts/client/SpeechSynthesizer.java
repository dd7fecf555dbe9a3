// Stand-in for the Baidu TTS SDK's synthesizer (online speech, not served here): it takes the
// text and calls the listener as the engine would, each utterance starting and finishing in turn
// on the main thread; no sound is made.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers every setup call with 0 whatever its arguments, unlike the Baidu SDK, whose initTts
 * returns an error code when authorization fails; each queued utterance only gets its start and
 * finish callbacks.
 */
public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> queue = new ArrayList<>();
    private SpeechSynthesizerListener listener;
    private boolean paused;

    public static SpeechSynthesizer getInstance() { return INSTANCE; }

    public void setContext(Context context) {}
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener l) { listener = l; }
    public int setAppId(String id) { return 0; }
    public int setApiKey(String key, String secret) { return 0; }
    public int setParam(String key, String value) { return 0; }
    public int initTts(TtsMode mode) { return 0; }

    public int speak(String text) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId("0");
        List<SpeechSynthesizeBag> list = new ArrayList<>();
        list.add(bag);
        return batchSpeak(list);
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) queue.add(bag.getUtteranceId());
        next();
        return 0;
    }

    private void next() {
        handler.post(() -> {
            if (paused || queue.isEmpty() || listener == null) return;
            String id = queue.remove(0);
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
            next();
        });
    }

    public int pause() { paused = true; return 0; }
    public int resume() { paused = false; next(); return 0; }
    public int stop() { queue.clear(); return 0; }
    public int release() { queue.clear(); listener = null; return 0; }
}
