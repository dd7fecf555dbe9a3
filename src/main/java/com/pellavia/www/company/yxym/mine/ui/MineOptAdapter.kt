/*
 * Fills one row per `MineItem` with its title, a skin-resolved icon and a message-count badge.
 * Clicks on view `c` pass the item to the optional `onItemClick` callback.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.mine.databinding.ItemMineOptBinding
import unnamed.MineItem

class MineOptAdapter(private val onItemClick: ((MineItem) -> Unit)? = null) :
    BaseBindingAdapter<MineItem, ItemMineOptBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMineOptBinding>, item: MineItem) {
        holder.binding.run {
            e.setText(item.title)
            b.setImageDrawable(SkinHelper.getDrawable(item.icon))

            // A count of zero or below hides the badge, but the text is still set. For example, a
            // count of 3 shows "3".
            d.visibility = if (item.messageCount > 0) View.VISIBLE else View.GONE
            d.text = item.messageCount.toString()
            // Only view `c` gets the listener. When `onItemClick` is null, clicks do nothing.
            c.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

}
