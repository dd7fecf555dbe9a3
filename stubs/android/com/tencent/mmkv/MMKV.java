// Stand-in for Tencent's MMKV (com.tencent:mmkv), which is not servable here: its store is native
// code that does not load in Robolectric's JVM. Only the members the app calls. Values live in the
// application's SharedPreferences file "mmkv.default", so they stay on this machine across app
// restarts as MMKV's do.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {
    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** The app's default store. */
    public static MMKV defaultMMKV() {
        // No MMKV.initialize call is needed first, unlike MMKV, whose defaultMMKV throws without
        // it.
        return new MMKV("mmkv.default");
    }

    /** Looked up on every call, so the store always belongs to the current application. */
    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        return preferences().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences().edit().putInt(key, value).commit();
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return preferences().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        preferences().edit().remove(key).commit();
    }
}
