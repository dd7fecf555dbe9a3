/*
 * A process-wide bitmap cache. init sizes an LruCache to an eighth of the app's memory class,
 * counting each bitmap's allocated bytes. Mutable bitmaps that leave the cache go into a set of
 * soft references. getReuseBitmap takes out a held bitmap large enough for a decode. Before init,
 * get returns null and put does nothing.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import java.lang.ref.SoftReference

/**
 * 图片缓存: 内存的 LRU 缓存, 被挤出的图片留作复用
 */
class BitmapPool {
    private var lruCache: LruCache<String, Bitmap>? = null
    private val reusable = mutableSetOf<SoftReference<Bitmap>>()

    companion object {
        val instance: BitmapPool get() = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = BitmapPool()
    }

    /**
     * 缓存取应用可用内存的 1/8; 初始化前不缓存
     */
    @Synchronized
    fun init(context: Context) {
        // Later calls keep the first cache, and @Synchronized stops two threads from each creating
        // one.
        if (lruCache != null) return
        val memoryClass = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        // A memory class of 256 gives 256 * 1024 * 1024 / 8 = 33554432 bytes of cache.
        lruCache = object : LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
            override fun sizeOf(key: String, value: Bitmap) = value.allocationByteCount

            override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
                // This runs on replacement and explicit removal as well as eviction; immutable
                // bitmaps cannot serve as inBitmap, so they are dropped.
                if (oldValue.isMutable) synchronized(reusable) { reusable.add(SoftReference(oldValue)) }
            }
        }
    }

    fun getBitmapFromLruCache(key: String): Bitmap? = lruCache?.get(key)

    fun putBitmapToLruCache(key: String, bitmap: Bitmap?) {
        if (bitmap != null) lruCache?.put(key, bitmap)
    }

    /**
     * 可复用的图片: 足够装下 [width]x[height] 按 [inSampleSize] 缩小后的图; 没有时为 null
     */
    fun getReuseBitmap(width: Int, height: Int, inSampleSize: Int): Bitmap? = synchronized(reusable) {
        // Assumes 4 bytes per pixel: 1000x800 at sample size 2 needs 500 * 400 * 4 = 800000 bytes.
        val need = (width / inSampleSize) * (height / inSampleSize) * 4
        val iterator = reusable.iterator()
        while (iterator.hasNext()) {
            val bitmap = iterator.next().get()
            if (bitmap == null || bitmap.isRecycled) {
                iterator.remove()
            } else if (bitmap.allocationByteCount >= need) {
                // A matching bitmap leaves the set, so no two callers get the same one.
                iterator.remove()
                return bitmap
            }
        }
        null
    }
}
