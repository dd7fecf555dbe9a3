/*
 * Binds each push message to a list row showing its title, content and creation date. It also
 * attaches a click listener that opens the message's news item. LoadMoreModule lets the list take
 * extra pages.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.yxym.mine.databinding.ItemMsgPushBinding
import com.pellavia.www.company.yxym.mine.entity.PushMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils

class PushMsgAdapter : BaseBindingAdapter<PushMsgEntity, ItemMsgPushBinding>(), LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemMsgPushBinding>, item: PushMsgEntity) {
        holder.binding.run {
            // Null title or content become empty text, so a recycled row never keeps the previous
            // item's text.
            titleTv.text = item.title ?: ""
            contentTv.text = item.content ?: ""
            // A null or zero time clears the text of a recycled row.
            timeTv.text = if ((item.create_time ?: 0L) > 0L) {
                // create_time is in seconds
                TimeUtils.millis2String(
                    item.create_time!! * 1000L, "yyyy-MM-dd"
                )
            } else ""
            // A fresh listener is attached on every bind, so it always holds the current item. 800
            // is the repeat-click window in milliseconds.
            holder.itemView.setOnClickListener(PushMsgClickListener(holder.itemView, 800, item))
        }
    }
}
