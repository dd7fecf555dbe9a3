/*
 * Renders news entries as banner pages. Each call wraps the already inflated item view in a view
 * binding, sets the title, loads the title picture at a fixed 3:2 size and opens the entry on tap.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import com.pellavia.comm.click
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ItemNewsSpecialListChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.DensityUtils
import unnamed.start
import unnamed.getIcon

class NewsSpecialItemAdapter : BaseBannerAdapter<NewsEntity>() {
    //height = 80dp
    private val iconHeight = DensityUtils.dp2px(80f)

    //r = 2 / 3
    private val iconWidth = (iconHeight * 1.5f).toInt()
    override fun getLayoutId(viewType: Int): Int = R.layout.item_news_special_list_child

    override fun bindData(holder: BaseViewHolder<NewsEntity>,
                          data: NewsEntity,
                          position: Int,
                          pageSize: Int) {
        val bind = ItemNewsSpecialListChildBinding.bind(holder.itemView)
        bind.titleTv.text = data.title ?: ""
        bind.newsIconIv.loadURI(getIcon(data.titlePics), iconWidth, iconHeight)
        bind.root.click {
            data.start()
        }
    }
}
