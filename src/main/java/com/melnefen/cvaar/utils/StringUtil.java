/*
 * Null-or-empty check; a whitespace-only string such as " " counts as non-empty.
 */
package com.melnefen.cvaar.utils;

public class StringUtil {
    /** null 或 "" */
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }
}
