/*
 * Left-hand menu of channel groups. A click first moves the highlight through setSelect, then
 * reports the position to onSelect. convert colours the chosen row's name with the skin's primary
 * colour, shows its marker, and shows the red dot for groups flagged isNew.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.weight.subscribe.ChannelGroup
import com.pellavia.www.company.yxym.news.R

/**
 * 频道订阅左边的菜单: 一组一项, 点击时选中并交出组号; 组里有新频道时显示红点
 */
class SubscribeMenuAdapter(private val onSelect: (Int) -> Unit) :
    BaseQuickAdapter<ChannelGroup, BaseViewHolder>(R.layout.item_channel_menu) {

    /**
     * The selected position; the first group starts selected.
     */
    private var select = 0

    init {
        setOnItemClickListener { _, _, position ->
            setSelect(position)
            onSelect(position)
        }
    }

    fun setSelect(position: Int) {
        // Clicking the already chosen row redraws nothing.
        if (position == select) return
        val old = select
        select = position
        // Only the old and new rows are rebound, since convert compares each bound row against
        // select.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ChannelGroup) {
        val selected = holder.bindingAdapterPosition == select
        holder.getView<TextView>(R.id.menu_name_tv).apply {
            text = item.name
            setTextColor(SkinHelper.getColor(if (selected) R.color.colorPrimary else R.color.primaryText))
        }
        holder.getView<View>(R.id.menu_select_view).visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.menu_new_view).visibility = if (item.isNew) View.VISIBLE else View.GONE
    }
}
