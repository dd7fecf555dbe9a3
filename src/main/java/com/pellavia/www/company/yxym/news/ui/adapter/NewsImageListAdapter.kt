/*
 * Binds one cell of a multi-image news row: the picture URI returned by getIcon for titlePics, and
 * the title, or an empty text when it is null. Tapping the cell opens that news item through
 * start.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.click
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.databinding.ItemNewsImageChildBinding
import unnamed.getIcon
import unnamed.start

/**
 * 多图行里的一张图与标题, 点击打开这条资讯
 */
class NewsImageListAdapter : BaseBindingAdapter<NewsEntity, ItemNewsImageChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsImageChildBinding>, item: NewsEntity) {
        holder.binding.iconIv.loadURI(getIcon(item.titlePics))
        holder.binding.titleTv.text = item.title ?: ""
        holder.itemView.click { item.start() }
    }
}
