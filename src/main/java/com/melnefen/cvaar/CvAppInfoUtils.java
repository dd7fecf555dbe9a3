/*
 * Hashes the app's signing signature, in its character-string form, through AppConfig.md5Decode32.
 */
package com.melnefen.cvaar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.melnefen.cvaar.utils.AppConfig;

/** 应用信息 */
public class CvAppInfoUtils {
    /** 应用签名的 md5 (32 位小写)；取不到时为 ""。 */
    @SuppressWarnings("deprecation")
    public static String getSingInfo(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            // When there are several signatures, only the first is used.
            return AppConfig.md5Decode32(signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
