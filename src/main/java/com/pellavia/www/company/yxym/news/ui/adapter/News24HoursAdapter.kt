/*
 * Fills each banner page with a list of news items, one per text slot on a three-slot page.
 * Binding first hides every slot and mark, then shows and fills one slot for each entry. This way,
 * rows left from an earlier page in a reused view never stay visible.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.view.View
import com.pellavia.comm.click
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ItemNews24hoursChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.start

class News24HoursAdapter : BaseBannerAdapter<List<NewsEntity>>() {
    override fun bindData(
        holder: BaseViewHolder<List<NewsEntity>>, data: List<NewsEntity>, position: Int,
        pageSize: Int
    ) {
        val bind = ItemNews24hoursChildBinding.bind(holder.itemView)
        val contentList = listOf(bind.contentTv1, bind.contentTv2, bind.contentTv3)
        // Hiding all slots first matters for reused pages: a two-item page shown after a
        // three-item page would otherwise keep the old third row.
        contentList.forEach { tv -> tv.visibility = View.GONE }
        val markViews = listOf(bind.markView1, bind.markView2, bind.markView3)
        markViews.forEach { it.visibility = View.GONE }
        // Entry i fills slot i; for example, two entries show slots 1 and 2 and leave slot 3
        // hidden.
        data.forEachIndexed { index, newsEntity ->
            contentList[index].visibility = View.VISIBLE
            markViews[index].visibility = View.VISIBLE
            // A null tag list is treated as empty, so only the title is shown.
            contentList[index].setMultiTagAndContent(newsEntity.tagTitle ?: emptyList(), newsEntity.title)
            contentList[index].click { newsEntity.start() }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_news_24hours_child
}
