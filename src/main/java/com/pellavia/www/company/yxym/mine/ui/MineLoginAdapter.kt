/*
 * Shows a list of drawable resource ids as icons, resolving each id through SkinHelper before
 * setting it on ivIcon.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.mine.databinding.ItemMineLoginBinding

class MineLoginAdapter : BaseBindingAdapter<Int, ItemMineLoginBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMineLoginBinding>, item: Int) {
        // Each item is a drawable resource id, not a position.
        val drawable = SkinHelper.getDrawable(item)
        holder.binding.ivIcon.setImageDrawable(drawable)
    }
}
