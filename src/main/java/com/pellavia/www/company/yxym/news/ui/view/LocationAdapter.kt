/*
 * Binds each column into a location row, showing its display text and colouring it by selection
 * state.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ItemLocationBinding

class LocationAdapter : BaseBindingAdapter<ColumnEntity, ItemLocationBinding>() {
    override fun convert(holder: BindingViewHolder<ItemLocationBinding>, item: ColumnEntity) = with(holder.binding) {
        tvLocation.text = item.displayInfo ?: ""
        // Colours are looked up through SkinHelper on every bind, so a recycled row is recoloured
        // each time.
        tvLocation.setTextColor(SkinHelper.getColor(if (item.isSelected) R.color.colorPrimary else R.color.primaryText))
    }
}
