/*
 * Binds each FontSize to a row that shows its title and a marker drawable. The row gets ic_yuan_1
 * when it matches the size saved in AppPreferences, and ic_yuan otherwise.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.FontSize
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ItemFontSizeBinding
import unnamed.AppPreferences

class FontSizeAdapter : BaseBindingAdapter<FontSize, ItemFontSizeBinding>(FontSize.all) {

    override fun convert(holder: BindingViewHolder<ItemFontSizeBinding>, item: FontSize) {
        holder.binding.apply {
            d.text = item.title
            // The selected state is worked out again on every bind from
            // FontSize.valueOf(AppPreferences.fontSize), so the rows follow the saved value after
            // a refresh.
            b.setImageDrawable(
                SkinHelper.getDrawable(
                    if (item == FontSize.valueOf(AppPreferences.fontSize)) R.drawable.ic_yuan_1
                    else R.drawable.ic_yuan
                )
            )
        }
    }
}
