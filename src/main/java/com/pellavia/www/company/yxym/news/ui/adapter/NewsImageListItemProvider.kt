/*
 * Shows a news entry's images as a two-column grid nested inside the outer list. Grid, adapter and
 * spacing are set up once per view holder, and each bind then replaces the image list of that same
 * adapter.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.R
import unnamed.ButtonRowMarker

/**
 * 多图列表
 */
class NewsImageListItemProvider : BaseNewsItemProvider(),
    ButtonRowMarker {

    override val childId: Int
        get() = R.layout.item_news_image_list
    override val itemViewType: Int
        get() = 17

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Both scroll directions are turned off so the grid never scrolls on its own and the
            // outer list handles all scrolling.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = NewsImageListAdapter()
            // Adds transparent 12-unit gaps, also before the first row and along the outer sides.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(12, RecyclerView.VERTICAL).showFirstDivider().showSideDividers().build()
                .addTo(this)
        }
    }

    /**
     * The cast needs the NewsImageListAdapter set at creation; a null imageList shows an empty
     * grid.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        (helper.getView<RecyclerView>(R.id.recycler_view).adapter as NewsImageListAdapter).setList(item.imageList ?: listOf())
    }
}
