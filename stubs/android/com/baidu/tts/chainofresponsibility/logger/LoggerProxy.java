// Stand-in for the Baidu TTS SDK's logger switch (the SDK is not served here).
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    /**
     * Does nothing here; the Baidu SDK switches its log output.
     */
    public static void printable(boolean printable) {
    }
}
