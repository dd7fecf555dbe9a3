/*
 * Chooses between replacing and appending on a BaseQuickAdapter by page number. Only page 1 counts
 * as first, so page 0 appends.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 放入一页数据: 第1页替换列表并调用[onFirst], 之后的页追加
 */
fun <T> BaseQuickAdapter<T, *>.setPageData(page: Int, list: List<T>, onFirst: () -> Unit) {
    if (page == 1) {
        setList(list)
        onFirst()
    } else {
        addData(list)
    }
}
