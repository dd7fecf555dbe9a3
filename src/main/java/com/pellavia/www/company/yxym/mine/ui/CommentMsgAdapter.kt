/*
 * Shows comment-message rows: each row gets a news title, a date taken from a seconds timestamp,
 * and the comment text behind a grey HTML label. Tapping a row calls start() on the item's
 * newsEntity. The ClickListener drops taps that come within 800 ms of the last tap accepted on the
 * same view.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.text.Html
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.mine.databinding.ItemMsgCommentBinding
import com.pellavia.www.company.yxym.mine.entity.CommentMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils
import unnamed.start

class CommentMsgAdapter : BaseBindingAdapter<CommentMsgEntity,ItemMsgCommentBinding>(), LoadMoreModule {



    override fun convert(holder: BindingViewHolder<ItemMsgCommentBinding>, item: CommentMsgEntity) {

        with(holder.binding){
            c.text = item.newsTitle.orEmpty()
            // createTime is in seconds, so it is multiplied by 1000 for millis; null or zero
            // clears the date text.
            d.text = if (item.createTime ?: 0L > 0){
                TimeUtils.millis2String(item.createTime!!*1000L, "yyyy-MM-dd")
            } else ""
            // The content is put into the HTML template as is, so any markup in it is rendered
            // rather than shown as text.
            e.text =   Html.fromHtml(String.format(CONTENT_FORMAT,item.content.orEmpty()))
        }

        // A new listener is set on every bind, so a recycled holder always acts on the item it
        // shows now.
        holder.itemView.setOnClickListener(ClickListener(holder.itemView,800,item))

    }

    /**
     * 防止短时间内重复点击
     */
    class ClickListener(private val target: View, private val intervalMillis: Long, private val entity: CommentMsgEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currClickTime = System.currentTimeMillis()
            // The gap is measured from the time setLastClickTime last stored on this view: with
            // the last tap at 1000 and a new one at 1700, 700 is not over 800 and it is ignored,
            // while a tap at 1801 passes. Checkable targets skip this check.
            if ((currClickTime - target.getLastClickTime() > intervalMillis) || target is Checkable) {
                target.setLastClickTime(currClickTime)
                // When newsEntity is null, the tap time is still recorded but nothing starts.
                entity.newsEntity?.start()
            }
        }
    }

    companion object {
        private  const val CONTENT_FORMAT = "<font color='#868d97'>发表评论：</font>%s"

    }

}
