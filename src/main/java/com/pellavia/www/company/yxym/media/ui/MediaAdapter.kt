/*
 * Binds each media entry by handing its pic value to the image view's setImageURI and showing its
 * name as the title.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.yxym.media.databinding.ItemMediaBinding

class MediaAdapter : BaseBindingAdapter<MediaEntity, ItemMediaBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaBinding>, item: MediaEntity) {
        holder.binding.apply {
            image.setImageURI(item.pic)
            title.text = item.name
        }
    }
}
