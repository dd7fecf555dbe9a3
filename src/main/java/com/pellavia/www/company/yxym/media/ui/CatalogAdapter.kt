/*
 * Binds each paper catalog row as a section title above a nested list of its news titles, which
 * CatalogTitleAdapter shows. Tapping a nested title opens the paper detail route through ARouter,
 * passing the title's content id and paper id. The nested list cannot scroll and gets one thin
 * divider drawn in the skin's line colour.
 */
package com.pellavia.www.company.yxym.media.ui

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ItemPaperCatalogBinding
import com.pellavia.www.company.yxym.media.entity.PaperCatalogEntity
import com.pellavia.www.company.yxym.media.entity.NewsTitle

class CatalogAdapter : BaseBindingAdapter<PaperCatalogEntity, ItemPaperCatalogBinding>() {

    override fun convert(holder: BindingViewHolder<ItemPaperCatalogBinding>, item: PaperCatalogEntity) {
        holder.binding.apply {
            title.text = item.news_name
            // Vertical scrolling is turned off, so the inner list shows every title inline rather
            // than scrolling by itself.
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                //禁止滚动
                override fun canScrollVertically() = false
            }
            recyclerView.run {
                // A new adapter and click listener are made on every bind, so a recycled row never
                // keeps the previous item's titles.
                adapter = CatalogTitleAdapter().apply {
                    setList(item.newstitle)
                    setOnItemClickListener { adapter, _, position ->
                        val data = adapter.getItem(position) as NewsTitle
                        // contentid and paper_id are unwrapped with !!, so tapping a title that
                        // lacks either one throws.
                        ARouter.getInstance().build("/media/paperDetails")
                            .withInt("ID", data.contentid!!)
                            .withInt("DATA", data.paper_id!!).navigation()
                    }
                }
            }
            // The divider is added once per inner list, so recycled rows do not stack dividers.
            if (recyclerView.itemDecorationCount == 0) context.dividerBuilder()
                .color(SkinHelper.getColor(R.color.mine_line_color))
                .size(1, TypedValue.COMPLEX_UNIT_PX)
                .showLastDivider()
                .build().addTo(recyclerView)
        }
    }
}
