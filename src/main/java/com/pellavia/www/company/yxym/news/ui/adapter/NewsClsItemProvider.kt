/*
 * Shows a news entry's media as a horizontally scrolling nested list. The inner layout manager and
 * adapter are created once per view holder, and each bind only replaces that adapter's list, so
 * recycled holders keep reusing it.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.R
import unnamed.ButtonRowMarker

/**
 * 嵌套列表
 */
class NewsClsItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(),
    ButtonRowMarker {
    override val childId: Int
        get() = R.layout.item_news_cls
    override val itemViewType: Int
        get() = 19

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            NewsClsItemAdapter(columnId).let { adapter ->
                this.adapter = adapter
            }
        }
    }

    /**
     * The cast relies on onViewHolderCreated having installed a NewsClsItemAdapter; a null
     * allmedia clears the row to an empty list.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        (helper.getView<RecyclerView>(R.id.recycler_view).adapter as NewsClsItemAdapter).setList(item.allmedia ?: listOf())
    }
}
