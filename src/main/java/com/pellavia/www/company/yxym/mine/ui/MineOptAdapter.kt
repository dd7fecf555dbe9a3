package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.mine.databinding.ItemMineOptBinding

class MineOptAdapter(private val onItemClick: ((MineOptItem) -> Unit)? = null) :
    BaseBindingAdapter<MineOptItem, ItemMineOptBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMineOptBinding>, item: MineOptItem) {
        holder.binding.run {
            e.setText(item.titleId)
            b.setImageDrawable(SkinHelper.getDrawable(item.iconId))

            d.visibility = if (item.messageCount > 0) View.VISIBLE else View.GONE
            d.text = item.messageCount.toString()
            c.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

}
