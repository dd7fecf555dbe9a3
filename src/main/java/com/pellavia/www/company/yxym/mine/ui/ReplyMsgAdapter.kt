/*
 * Binds reply messages into rows of a list that supports load-more. For each ReplyMsgEntity,
 * convert fills the comment, title and date, plus an HTML reply line, then attaches a click
 * listener to the row. The listener ignores repeated taps by comparing the current time with a
 * last-click time stored on the row view. When a tap is accepted, it calls start on the item's
 * newsEntity.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.text.Html
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.mine.databinding.ItemMsgReplyBinding
import com.pellavia.www.company.yxym.mine.entity.ReplyMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils
import unnamed.start

class ReplyMsgAdapter : BaseBindingAdapter<ReplyMsgEntity, ItemMsgReplyBinding>(), LoadMoreModule {

    companion object {
        /**
         * Placeholder 1 receives recomentName and placeholder 2 receives recomment, each falling
         * back to an empty string when null; convert then parses the result with Html.fromHtml.
         */
        private const val CONTENT_FORMAT: String = "<font color='#3f91c5'>%1\$s</font>" +
                "<font color='#868d97'>回复你的评论：</font>%2\$s"
    }

    override fun convert(holder: BindingViewHolder<ItemMsgReplyBinding>, item: ReplyMsgEntity) {
        holder.binding.run {
            tvComment.text = item.comment ?: ""
            tvTitle.text = item.newsTitle ?: ""

            // createTime is in seconds
            tvTime.text = if ((item.createTime ?: 0L) > 0L) TimeUtils.millis2String(item.createTime!! * 1000, "yyyy-MM-dd") else ""

            tvReply.text = Html.fromHtml(String.format(CONTENT_FORMAT, item.recomentName ?: "", item.recomment ?: ""))

            // A fresh listener is built on every bind, so a recycled row always acts on the item
            // it currently shows.
            holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, item = item))


        }
    }

    private class DebouncedClickListener(private val view: View,
                                         private val intervalMillis: Long = 800,
                                         private val item: ReplyMsgEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // With the default 800 ms, a tap 500 ms after the last accepted one is dropped and a
            // tap 900 ms after it is accepted; a Checkable view skips the interval check.
            if (currentTimeMillis - view.getLastClickTime() > intervalMillis || view is Checkable) {
                // The time is stored before start runs, so any later tap is measured from this
                // accepted one.
                view.setLastClickTime(currentTimeMillis)
                item.newsEntity?.start()
            }
        }
    }
}
