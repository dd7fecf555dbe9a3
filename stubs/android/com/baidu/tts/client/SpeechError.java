// Stand-in for the Baidu TTS SDK's error (see SpeechSynthesizer.java).
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}
