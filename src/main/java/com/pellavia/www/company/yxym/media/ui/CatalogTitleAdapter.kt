/*
 * Shows each news title trimmed, with literal backslash-n and backslash-r character pairs removed,
 * and a null title gives null text.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.yxym.media.databinding.ItemCatalogTitleBinding
import com.pellavia.www.company.yxym.media.entity.NewsTitle

class CatalogTitleAdapter : BaseBindingAdapter<NewsTitle, ItemCatalogTitleBinding>() {

    override fun convert(holder: BindingViewHolder<ItemCatalogTitleBinding>, item: NewsTitle) {
        // Trimming runs before the removals, so spaces beside a removed pair stay.
        holder.binding.title.text =
            item.news_title?.trim()?.replace("\\n", "")?.replace("\\r", "")
    }
}
