/*
 * Three row providers for the news list, with fixed view types 20, 21 and 22. The two banner rows
 * set up their BannerViewPager once, when the holder is created, and convert only feeds it pages.
 * The sub-column row keeps a horizontal list of columns and shares the chosen one with the owning
 * adapter through subColumnLiveData. A tap writes the chosen id there, and every later bind reads
 * it back.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.R
import com.zhpan.bannerview.BannerViewPager
import unnamed.ButtonRowMarker

/**
 * 24小时: 资讯每三条一页, 竖向轮播; 点一条打开它
 */
class News24HoursItemProvider(private val lifecycle: Lifecycle) : BaseNewsItemProvider(), ButtonRowMarker {
    override val childId: Int
        get() = R.layout.item_news_24hours
    override val itemViewType: Int
        get() = 20

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Adapter, vertical orientation and lifecycle are set once per holder. A recycled holder
        // keeps them, so convert only passes new pages to create.
        viewHolder.getViewOrNull<BannerViewPager<List<NewsEntity>>>(R.id.banner_view)
            ?.setAdapter(News24HoursAdapter())?.setOrientation(ViewPager2.ORIENTATION_VERTICAL)?.setLifecycleRegistry(lifecycle)
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.title_tv).text = item.title ?: ""
        // chunked(3) makes pages of up to three items. For example, 7 news give pages of 3, 3 and
        // 1. A null newsList gives no pages.
        helper.getView<BannerViewPager<List<NewsEntity>>>(R.id.banner_view).create((item.newsList ?: listOf()).chunked(3))
    }
}

/**
 * 专题轮播: 一页一条专题资讯
 */
class NewsSpecialItemProvider(private val lifecycle: Lifecycle) : BaseNewsItemProvider(), ButtonRowMarker {
    override val childId: Int
        get() = R.layout.item_news_special_list
    override val itemViewType: Int
        get() = 21

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Unlike the 24-hour row, no orientation is set here, so this banner keeps its default
        // direction.
        viewHolder.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view)?.setAdapter(NewsSpecialItemAdapter())?.setLifecycleRegistry(lifecycle)
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getView<BannerViewPager<NewsEntity>>(R.id.banner_view).create(item.newsList ?: listOf())
    }
}

/**
 * 子栏目: 点一个选中它, 列表只显示它的资讯; 再点选中的取消, 显示全部。选中的以列表的`subColumnLiveData`告知
 */
class NewsSubColumnItemProvider : BaseNewsItemProvider(), ButtonRowMarker {
    override val childId: Int
        get() = R.layout.item_news_cls
    override val itemViewType: Int
        get() = 22

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = NewsSubColumnAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val column = data[position]
                    // Tapping the selected column clears the choice to null, meaning all columns.
                    // Tapping any other column picks its channelId.
                    val subId = if (column.isSelected) null else column.channelId
                    // Only columns whose channelId equals the chosen id stay selected, and with
                    // null none are. Columns that share one channelId all light up together.
                    data.forEach { it.isSelected = subId != null && it.channelId == subId }
                    notifyDataSetChanged()
                    // The list learns the filter only through this value on the owning adapter. If
                    // groupAdapter is null, the tap changes only the chips.
                    groupAdapter?.subColumnLiveData?.value = subId
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // The selection is rebuilt from the shared value on every bind. A rebound row therefore
        // shows the current filter, not stale isSelected flags left in the entities.
        val subId = groupAdapter?.subColumnLiveData?.value
        val columns = item.subColumn ?: listOf()
        columns.forEach { it.isSelected = subId != null && it.channelId == subId }
        (helper.getView<RecyclerView>(R.id.recycler_view).adapter as NewsSubColumnAdapter).setList(columns)
    }
}
