/*
 * Gives Java callers static access to the top-level helpers, with each method forwarding to them.
 * It also adds a delayed UI run guarded by the activity's state and a video thumbnail loader.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size

/**
 * 常用的工具方法, 也给Java调用
 */
object DensityUtils {
    @JvmStatic
    fun isNullorEmpty(s: String?): Boolean = s.isNullorEmpty()

    @JvmStatic
    fun isNotNull(any: Any?): Boolean = any != null

    @JvmStatic
    fun isNull(any: Any?): Boolean = any == null

    /**
     * The call is qualified with the package so it reaches the top-level dp2px and not this method
     * itself.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = unnamed.dp2px(dp)

    @JvmStatic
    fun toast(msg: String?) = unnamed.toast(msg)

    @JvmStatic
    fun toast(id: Int) = unnamed.toast(id)

    /**
     * 延迟后在主线程执行, 页面已关闭时不执行
     */
    @JvmStatic
    fun runOnUiThreadDelayed(activity: Activity, delayMillis: Long, block: () -> Unit) =
        runOnUiThreadDelayed(delayMillis) { if (!activity.isFinishing) block() }

    @JvmStatic
    fun deleteSuffix(s: String?): String? = s.deleteSuffix()

    /**
     * 视频的缩略图(Android Q及以上), 取不到时为null
     */
    @JvmStatic
    fun getVideoThumbnailBitmap(uri: Uri, context: Context, width: Int, height: Int): Bitmap? =
        try {
            // ContentResolver.loadThumbnail exists from API 29 on. Any exception it throws yields
            // null.
            context.contentResolver.loadThumbnail(uri, Size(width, height), null)
        } catch (e: Exception) {
            null
        }
}
