/*
 * Serialises any object to JSON through one shared Gson instance.
 */
package com.melnefen.cvaar.http;

import com.google.gson.Gson;

/** JSON 转换 */
public class Convert {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
