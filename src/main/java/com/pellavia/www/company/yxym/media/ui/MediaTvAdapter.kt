/*
 * Binds each channel entity to a row, showing its name and picking the background and text color
 * from isSelect, which MediaTvActivity.select sets on one row at a time.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.yxym.media.entity.MediaTvEntity

class MediaTvAdapter : BaseBindingAdapter<MediaTvEntity, ItemMediaTvBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaTvEntity) {
        holder.binding.run {
            title.text = item.live_name
            // Changing isSelect alone changes nothing on screen. The row shows the new state only
            // once it is rebound, such as after notifyDataSetChanged.
            container.background = SkinHelper.getDrawable(
                if (item.isSelect) {
                    R.drawable.tv_rectangle_background_select
                } else {
                    R.drawable.tv_rectangle_background_normal
                }
            )
            title.setTextColor(SkinHelper.getColor(if (item.isSelect) R.color.tv_text_color_select else R.color.media_item_text_color2))
        }
    }

}
