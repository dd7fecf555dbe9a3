/*
 * Binds media entries into cells sized at roughly a quarter of the app screen width, each showing
 * the entry's icon and title. Tapping a cell starts the entry with the adapter's optional column
 * id. The first and last cells get 6dp of outer padding.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.click
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.yxym.news.databinding.ItemNewsMediaChildBinding
import unnamed.DensityUtils
import unnamed.start
import com.blankj.utilcode.util.ScreenUtils

class NewsMediaListAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity,
    ItemNewsMediaChildBinding>() {
    // four items per screen width, minus a 1dp gap
    private val itemWidth by
    lazy {
        // The division is done in integers first: a 1080px screen gives 270, and if dp2px(1f)
        // returns 3, the width is 267.
        ScreenUtils.getAppScreenWidth() / 4 - DensityUtils.dp2px(1f)
    }

    override fun convert(holder: BindingViewHolder<ItemNewsMediaChildBinding>, item: NewsMediaEntity) {
        holder.binding.iconIv.loadWrapURI(item.icon ?: "")
        holder.binding.titleTv.text = item.title ?: ""
        holder.itemView.layoutParams.width = itemWidth
        holder.itemView.click {
            item.start(columnId)
        }
        // With a single item, position 0 matches first, so that cell gets only left padding. The
        // else branch clears padding left over on a recycled first or last cell.
        when (holder.adapterPosition) {
            //第一个item 左padding 6dp
            0 -> holder.itemView.setPadding(DensityUtils.dp2px(6f), 0, 0, 0)
            //最后一个右padding 6dp
            itemCount - 1 -> holder.itemView.setPadding(0, 0, DensityUtils.dp2px(6f), 0)
            else -> holder.itemView.setPadding(0, 0, 0, 0)
        }
    }

}
