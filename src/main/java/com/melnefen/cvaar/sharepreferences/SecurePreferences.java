/*
 * SharedPreferences view over a private file that stores each entry under the base64 SHA-256 of
 * its name, with an AES-encrypted string value. Each get decrypts and parses a string, and each
 * put goes through SecureEditor, which turns the value into text and encrypts it. A value that
 * cannot be decoded reads as missing. The key comes from the package name and ANDROID_ID, so if
 * either changes, old values read as defaults.
 */
package com.melnefen.cvaar.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密的 SharedPreferences (文件 cv_secure_prefs)：键存为 SHA-256，值用 AES/CBC 加密后存为 base64
 * (随机 IV 在前)，密钥由包名和设备的 ANDROID_ID 得出。只支持志愿者模块用到的类型。
 */
public class SecurePreferences implements SharedPreferences {
    private final SharedPreferences store;
    /**
     * AES-128: the first 16 of the 32 digest bytes.
     */
    private final SecretKeySpec key;

    public SecurePreferences(Context context) {
        store = context.getSharedPreferences("cv_secure_prefs", Context.MODE_PRIVATE);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] digest = sha256(context.getPackageName() + ":" + androidId);
        key = new SecretKeySpec(digest, 0, 16, "AES");
    }

    private static byte[] sha256(String text) {
        // SHA-256 is a required algorithm on Java platforms; the checked exception is rethrown as
        // an unchecked one.
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deterministic, so the same name always finds its entry without the name being stored. 32
     * digest bytes give a 44-character string.
     */
    private static String hashKey(String name) {
        return Base64.encodeToString(sha256(name), Base64.NO_WRAP);
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV for each write, so equal values encrypt differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            // PKCS5 padding rounds up to whole 16-byte blocks: the 2-byte value 42 becomes 16
            // bytes, the stored blob 32 bytes, and its base64 44 characters.
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 解不开的值当作没有。 */
    private String decrypt(String name) {
        String stored = store.getString(hashKey(name), null);
        if (stored == null) return null;
        try {
            // Bad base64, or a blob under 16 bytes for which IvParameterSpec throws, lands in the
            // IllegalArgumentException catch. A wrong key normally fails on padding and lands in
            // the other catch.
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            // The first 16 bytes are the IV and the rest is the ciphertext.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        // Names are stored only as hashes, so there is nothing to list.
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public String getString(String name, @Nullable String defValue) {
        String value = decrypt(name);
        return value == null ? defValue : value;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String name, @Nullable Set<String> defValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getInt(String name, int defValue) {
        String value = decrypt(name);
        // Values come back as text, so a name written with putString("n", "abc") makes getInt
        // throw NumberFormatException.
        return value == null ? defValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String name, long defValue) {
        String value = decrypt(name);
        return value == null ? defValue : Long.parseLong(value);
    }

    @Override
    public float getFloat(String name, float defValue) {
        String value = decrypt(name);
        return value == null ? defValue : Float.parseFloat(value);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String value = decrypt(name);
        // Any text other than true, ignoring case, reads as false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    @Override
    public boolean contains(String name) {
        // Checks the hashed name without decrypting, so it can return true while getString returns
        // the default.
        return store.contains(hashKey(name));
    }

    @Override
    public Editor edit() {
        // Each call wraps a new editor of the backing file; changes land only on commit or apply.
        return new SecureEditor(store.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    private class SecureEditor implements Editor {
        private final Editor editor;

        SecureEditor(Editor editor) {
            this.editor = editor;
        }

        private Editor put(String name, Object value) {
            // A null value removes the entry instead of storing it. Otherwise String.valueOf fixes
            // the stored text: 3 becomes "3", true becomes "true", 1.5f becomes "1.5".
            if (value == null) editor.remove(hashKey(name));
            else editor.putString(hashKey(name), encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putString(String name, @Nullable String value) {
            return put(name, value);
        }

        @Override
        public Editor putStringSet(String name, @Nullable Set<String> values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putInt(String name, int value) {
            return put(name, value);
        }

        @Override
        public Editor putLong(String name, long value) {
            return put(name, value);
        }

        @Override
        public Editor putFloat(String name, float value) {
            return put(name, value);
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            return put(name, value);
        }

        @Override
        public Editor remove(String name) {
            editor.remove(hashKey(name));
            return this;
        }

        @Override
        public Editor clear() {
            // Empties the whole backing file once committed.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            // commit writes synchronously and reports success; apply writes in the background and
            // returns no result.
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
