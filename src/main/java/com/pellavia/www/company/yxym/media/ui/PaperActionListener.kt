package com.pellavia.www.company.yxym.media.ui

/**
 * 报纸操作栏([PaperActionFragment])的回调, 由它的父Fragment实现
 */
interface PaperActionListener {
    /** 再点"版面": 版面列表 */
    fun toPage()

    /** 回到版面图 */
    fun toPager()

    /** 目录 */
    fun toCatalog()

    /** 往期 */
    fun toOrder()

    /** 全部版面 */
    fun toPages()
}
