/*
 * Decodes Base64 text with Android's default flags and turns the decoder's unchecked
 * IllegalArgumentException into a checked IOException, so callers must handle text that does not
 * decode.
 */
package com.melnefen.cvaar.utils;

import android.util.Base64;

import java.io.IOException;

public class JavaBase64 {
    /** 不是 base64 的文本抛出 IOException。 */
    public static byte[] decode(String s) throws IOException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
