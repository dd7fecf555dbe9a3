/*
 * Contract for an option with a title and a selected flag.
 */
package unnamed

/**
 * 可选中的选项
 */
interface SelectableItem {
    fun getTitle(): String

    fun isSelected(): Boolean

    fun setSelected(selected: Boolean)
}
