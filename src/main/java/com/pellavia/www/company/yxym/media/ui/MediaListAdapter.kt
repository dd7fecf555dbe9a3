/*
 * Binds each MediaListEntity to one list row: its logo is loaded from a URI, with a null logo
 * passed on as an empty string, and its name is set as text.
 */
package com.pellavia.www.company.yxym.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.media.databinding.ItemMediaListBinding
import com.pellavia.www.company.yxym.media.entity.MediaListEntity

class MediaListAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaListBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMediaListBinding>, item: MediaListEntity) {
        holder.binding.run {
            b.loadURI(item.logo ?: "")
            c.text = item.name
        }
    }
}
