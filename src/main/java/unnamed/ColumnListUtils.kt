/*
 * Sorts city columns by an ICU pinyin transliteration of their names and stamps each entity's
 * initial with the first letter of that key.
 */
package unnamed

import android.icu.text.Transliterator
import com.pellavia.comm.entity.ColumnEntity

/**
 * 城市栏目按拼音排序, 并填上拼音的首字母[ColumnEntity.initial]
 */
object ColumnListUtils {
    private val pinyin by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper") }

    fun getSortAndInitialList(list: MutableList<ColumnEntity>): List<ColumnEntity> {
        val keys = list.associateWith { pinyin.transliterate(it.channelName ?: "").trim() }
        // A key starting with A to Z gives that letter. An empty key, from a null or blank name,
        // or one starting with anything else gives "#". Initials are written onto the input
        // entities, while the sorted order comes back as a new list.
        list.forEach { it.initial = keys[it]?.firstOrNull()?.takeIf { c -> c in 'A'..'Z' }?.toString() ?: "#" }
        return list.sortedBy { keys[it] }
    }
}
