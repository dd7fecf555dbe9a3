// Stand-in for the Baidu TTS SDK's mode (see SpeechSynthesizer.java).
package com.baidu.tts.client;

public enum TtsMode { ONLINE, MIX }
