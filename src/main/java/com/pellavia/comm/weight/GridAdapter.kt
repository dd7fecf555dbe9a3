/*
 * Binds each SelectableItem into item_grid. The title uses the skin's primary color when the item
 * reports itself selected and the primary text color otherwise; the adapter itself never changes
 * which item is selected.
 */
package com.pellavia.comm.weight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper
import unnamed.SelectableItem

/**
 * 单选的选项, 选中的显示主题色
 */
class GridAdapter(data: MutableList<SelectableItem>) : BaseQuickAdapter<SelectableItem, BaseViewHolder>(R.layout.item_grid, data) {
    override fun convert(holder: BaseViewHolder, item: SelectableItem) {
        holder.setText(R.id.title_tv, item.getTitle())
            .setTextColor(R.id.title_tv, SkinHelper.getColor(if (item.isSelected()) R.color.colorPrimary else R.color.primaryText))
    }
}
