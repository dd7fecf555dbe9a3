package com.pellavia.comm

/**
 * 字体大小
 *
 * @property title 显示的名字
 * @property size 保存的值 (AppPreferences.fontSize), 也交给网页 (getSystemFont)
 */
enum class FontSize(val title: CharSequence, val size: Int) {
    /**
     * The numbers are what gets saved. If one changes, stored values no longer match and read back
     * as NORMAL.
     */
    SMALL("小", 85),
    NORMAL("标准", 100),
    BIG("大", 115),
    LARGE("特大", 130);

    /**
     * valueOf(Int) sits beside the enum's own valueOf(String) and does not replace it.
     */
    companion object {
        /**
         * 所有字体大小, 从小到大
         */
        val all: MutableList<FontSize> get() = values().toMutableList()

        /**
         * 保存的值对应的字体大小, 不认识的值为[NORMAL]
         */
        fun valueOf(size: Int): FontSize = values().firstOrNull { it.size == size } ?: NORMAL
    }
}
