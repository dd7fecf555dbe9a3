/*
 * Row-binding helpers: picking a picture by index, filling a tag row, trimming city suffixes, and
 * a per-channel cache of video lists.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.www.company.yxym.news.R

/**
 * 第[index]张图, 没有时为空串
 */
fun getIcon(titlePics: List<String>?, index: Int = 0): String = titlePics?.getOrNull(index) ?: ""

/**
 * This JVM name keeps the extension from clashing with getIcon(List, Int) above.
 */
@JvmName("iconOf")
fun List<String>?.getIcon(index: Int = 0): String = getIcon(this, index)

/**
 * 把标签放进布局, 有标签时返回 true
 */
fun LinearLayout.addTags(tags: List<String>?): Boolean {
    // The row is cleared first so that rebinding a recycled row doesn't stack up old tags.
    removeAllViews()
    tags?.forEach {
        val tv = LayoutInflater.from(context).inflate(R.layout.item_news_tag, this, false) as TextView
        tv.text = it
        addView(tv)
    }
    // Null or empty tags leave the row empty and return false.
    return childCount > 0
}

/**
 * 去掉城市名的后缀(市、区、县...)
 */
fun String?.deleteSuffix(): String? = this?.replace(Regex("(市|区|县|自治州|地区|盟)$"), "")

/**
 * 视频列表的数据, 按栏目的channelId存放, 供视频页翻看
 */
object NewsDataCache {
    private val lists = mutableMapOf<Int, List<*>>()

    operator fun set(channelId: Int, data: List<*>) {
        // The data is copied, so later changes to the caller's list don't reach the cache. A
        // repeated channelId replaces the earlier list.
        lists[channelId] = data.toList()
    }

    operator fun get(channelId: Int): List<*>? = lists[channelId]
}
