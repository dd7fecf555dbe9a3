/*
 * Binds each media list entry's name and marks the selected one, using isSelect to pick the skin
 * drawable for the background and the skin colour for the title text.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.yxym.media.entity.MediaListEntity

class MediaFMAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaTvBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaListEntity) {
        holder.binding.apply {
            title.text = item.name
            // Both the background and the text colour are set on every bind, so a recycled row
            // never keeps stale selection styling. A null isSelect is styled like false.
            container.background =
                if (item.isSelect == true) SkinHelper.getDrawable(R.drawable.tv_rectangle_background_select)
                else SkinHelper.getDrawable(R.drawable.tv_rectangle_background_normal)
            title.setTextColor(
                if (item.isSelect == true) SkinHelper.getColor(R.color.tv_text_color_select)
                else SkinHelper.getColor(R.color.media_item_text_color2)
            )
        }
    }
}
