/*
 * Static string helpers: one decodes Base64 text into a UTF-8 string and returns its input
 * unchanged when decoding fails, the other hashes a string's UTF-8 bytes with MD5 and returns the
 * 16-byte digest as 32 lowercase hex characters.
 */
package com.melnefen.cvaar.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 志愿者接口的编码工具 */
public class AppConfig {
    /** base64 文本转成字符串；null 或不是 base64 时原样返回 (null 为 "")。 */
    public static String base64Totring(String s) {
        if (s == null) return "";
        try {
            return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** 32 位小写十六进制的 md5 */
    public static String md5Decode32(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff stops a negative byte from sign-extending, so -1 prints as "ff"
            // and 10 prints as "0a".
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
