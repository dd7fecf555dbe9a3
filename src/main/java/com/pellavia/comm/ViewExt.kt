/*
 * View helpers: the click extension's last-click time kept in a view tag, images set by drawable
 * name through SkinHelper, a visible/gone toggle, and string lookup through the application
 * context.
 */
package com.pellavia.comm

import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.skin.SkinHelper

/**
 * 控件上次点击的时间, 存在控件的`tag`中, 没有点击过为0
 */
fun View.getLastClickTime(): Long = getTag(R.id.last_click_time) as? Long ?: 0L

/**
 * Stored boxed as a Long, which matches the getter's cast.
 */
fun View.setLastClickTime(time: Long) = setTag(R.id.last_click_time, time)

/**
 * 通过图片的名字设置图片
 */
fun ImageView.setImageName(name: String) {
    setImageDrawable(SkinHelper.getDrawable(resources.getIdentifier(name, "drawable", context.packageName)))
}

/**
 * `true`显示, `false`隐藏
 */
fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun getString(@StringRes id: Int): String = Utils.getApp().getString(id)
