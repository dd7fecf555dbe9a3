/*
 * Binds each search word string to the search_word_tv text view in the layout the caller passes
 * in, so that layout must contain the id.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.www.company.yxym.news.R

/**
 * 搜索页的词(热词、搜索历史), 一个词一个标签
 */
class SearchAdapter(layoutRes: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.search_word_tv, item)
    }
}
