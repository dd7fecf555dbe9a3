/*
 * Builds the frame bitmaps for a loading animation from drawable names listed in Constants, with
 * one list for day and one for night. Each frame is first looked up in BitmapPool's LRU cache
 * under its name. On a miss it is decoded at a square size into a reused pool bitmap and stored in
 * that cache. If it still cannot be read back, it is decoded directly with ImageUtils. One shared
 * instance is reached through instance.
 */
package unnamed

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.Constants

class LoadingBitmapCache {

    /**
     * Square edge, in pixels, used for both width and height when a frame is decoded into the
     * cache.
     */
    private val size = DensityUtils.dp2px(80f)

    companion object{
        // The nested Holder object is created on first access, so the single instance is built
        // lazily.
        val instance: LoadingBitmapCache
            get() = Holder.INSTANCE

        object Holder {
            val INSTANCE = LoadingBitmapCache()
        }
    }

    private fun getCacheBitmap(name: String): Bitmap {
        var cacheBitmap: Bitmap? = BitmapPool.instance.getBitmapFromLruCache(name)
        if (cacheBitmap != null) {
            return cacheBitmap
        }
        val id = ResourceUtils.getDrawableIdByName(name)
        // Any exception from reuse, resize or caching is swallowed, so a failed decode falls
        // through to the re-read and the direct decode below.
        try {
            val reuseBitmap = BitmapPool.instance.getReuseBitmap(size, size, 1)
            BitmapPool.instance.putBitmapToLruCache(
                name, BitmapResizer.getResizedBitmap(
                    Utils.getApp(), id, size,
                    size, false,
                    reuseBitmap
                )
            )
        } catch (ignored: Exception) {
        }
        // The cache is read again because the put call gives no bitmap back.
        cacheBitmap = BitmapPool.instance.getBitmapFromLruCache(name)
        if (cacheBitmap == null) {
            cacheBitmap = ImageUtils.getBitmap(id)
        }
        return cacheBitmap
    }

    /**
     * Returns one bitmap per name, in the order of the chosen constant list.
     */
    fun getBitmaps(isNight: Boolean=false): List<Bitmap> {
        if (isNight) {
            val strings = Constants.LOADING_NIGHT_IMAGES
            val bitmaps: MutableList<Bitmap> =
                ArrayList(strings.size)
            for (name in strings) {
                bitmaps.add(getCacheBitmap(name))
            }
            return bitmaps
        }
        val strings = Constants.LOADING_IMAGES
        val bitmaps: MutableList<Bitmap> = ArrayList(strings.size)
        for (name in strings) {
            bitmaps.add(getCacheBitmap(name))
        }
        return bitmaps
    }
}
