/*
 * Shows a news entry's media as a horizontal strip nested in the outer list. The strip's layout
 * manager and NewsMediaListAdapter are built once per view holder, and every bind swaps only the
 * adapter's list.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.R
import unnamed.ButtonRowMarker

/**
 * 媒体条目
 */
class NewsMediaItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(),
    ButtonRowMarker {

    override val childId: Int
        get() = R.layout.item_news_media
    override val itemViewType: Int
        get() = 12

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // getViewOrNull skips setup when the layout lacks recycler_view, while convert needs that
        // view with this adapter in place.
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            NewsMediaListAdapter(columnId).let { adapter ->
                this.adapter = adapter
            }
        }
    }

    /**
     * A null allmedia binds an empty list.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        (helper.getView<RecyclerView>(R.id.recycler_view).adapter as NewsMediaListAdapter).setList(item.allmedia ?: listOf())
    }
}
