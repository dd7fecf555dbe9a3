/*
 * Binds each menu row: its title, an optional tip, and a switch shown only for SWITCH items.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.isVisible
import com.pellavia.www.company.yxym.mine.databinding.ItemMineMenuBinding
import unnamed.MineItem

/**
 * 我的页面的菜单, 开关类型显示开关
 */
class MineItemAdapter : BaseBindingAdapter<MineItem, ItemMineMenuBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMineMenuBinding>, item: MineItem) {
        holder.binding.apply {
            titleTv.setText(item.title)
            // A tip of 0 means none. setText is skipped in that case, since 0 is not a string
            // resource.
            tipTv.isVisible(item.tip != 0)
            if (item.tip != 0) tipTv.setText(item.tip)
            switchSw.isVisible(item.type == MineItemType.SWITCH)
            // The checked state is set even when the switch is hidden, so a recycled row never
            // keeps an old value.
            switchSw.isChecked = item.isCheck
        }
    }
}
