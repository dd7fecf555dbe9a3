/*
 * Decodes a resource in two passes. A bounds-only pass reads the size, and the sample size doubles
 * while both halved sides still reach the request. The real decode goes into reuseBitmap when it
 * fits, and the result is then scaled to the exact size.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 按尺寸解码图片资源
 */
object BitmapResizer {
    /**
     * 资源 [resId] 先按 2 的倍数缩小到不小于 [reqWidth]x[reqHeight] 解码 (能复用时解码进 [reuseBitmap]),
     * 再缩放到 [reqWidth]x[reqHeight]; [filter] 为缩放时是否平滑
     */
    fun getResizedBitmap(context: Context, resId: Int, reqWidth: Int, reqHeight: Int, filter: Boolean, reuseBitmap: Bitmap?): Bitmap {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(context.resources, resId, options)
        var inSampleSize = 1
        // For a 4000x3000 image and a 1000x1000 request, 2 gives 2000x1500, while 4 would give
        // 1000x750, which is too short, so the sample size stays 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        // Decoding mutable lets the result later be accepted into BitmapPool's reuse set.
        options.inMutable = true
        options.inBitmap = reuseBitmap
        val bitmap = try {
            BitmapFactory.decodeResource(context.resources, resId, options)
        } catch (e: IllegalArgumentException) {
            // 复用的图片装不下
            options.inBitmap = null
            // The retry decodes into a fresh bitmap with the same sample size.
            BitmapFactory.decodeResource(context.resources, resId, options)
        }
        return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, filter)
    }
}
