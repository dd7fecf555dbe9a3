// Stand-in for the Baidu TTS SDK's listener (see SpeechSynthesizer.java).
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);
    void onSpeechFinish(String utteranceId);
    void onError(String utteranceId, SpeechError error);
}
