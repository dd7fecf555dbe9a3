/*
 * Shows sub-column channels as chips, picking skinned backgrounds and text colour from each
 * entity's isSelected flag. Nothing here changes that flag, so the highlight only moves when the
 * caller updates the flags and rebinds the items.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ItemNewsSubColumnChildBinding

class NewsSubColumnAdapter : BaseBindingAdapter<ColumnEntity,
    ItemNewsSubColumnChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsSubColumnChildBinding>, item: ColumnEntity) {
        // Both branches set all three visuals, so a recycled holder never keeps the other state's
        // drawables or colour.
        if (item.isSelected) {
            holder.binding.columnLayout.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_select_bg))
            holder.binding.textView.setTextColor(SkinHelper.getColor(R.color.white))
            holder.binding.textView.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_text_select_bg))
        } else {
            holder.binding.columnLayout.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_bg))
            holder.binding.textView.setTextColor(SkinHelper.getColor(R.color.primaryText))
            holder.binding.textView.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_text_bg))
        }
        // A null channel name is shown as empty text.
        holder.binding.textView.text = item.channelName ?: ""
    }
}
