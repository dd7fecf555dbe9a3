/*
 * Resolves colors and drawables through the application context and keeps a list of skin observers
 * that callers add and remove.
 */
package com.pellavia.comm.skin

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import unnamed.SkinObserver
import java.io.File

/**
 * 皮肤的颜色与图片, 以及皮肤变化的监听
 */
object SkinHelper {
    /**
     * Plain list: adding the same observer twice stores it twice, and removeObserver drops one
     * copy only.
     */
    private val observers = mutableListOf<SkinObserver>()

    /**
     * 皮肤包的目录, 每个皮肤包一个子目录 (SkinPackOption)
     */
    val skinPath: String get() = File(Utils.getApp().filesDir, "skin").path

    /**
     * Reads from the application context, not from an activity.
     */
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)

    /**
     * 夜间模式下状态栏用浅色字体
     */
    @JvmStatic
    fun isDarkFont(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    @JvmStatic
    fun addObserver(observer: SkinObserver) {
        observers.add(observer)
    }

    /**
     * Removing an observer that is not in the list does nothing.
     */
    @JvmStatic
    fun removeObserver(observer: SkinObserver) {
        observers.remove(observer)
    }
}
