/*
 * Fills each leader resume row from a Resumes item, showing its formatted start date and its post.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.yxym.news.databinding.ItemLeaderResumeBinding
import com.pellavia.www.company.yxym.news.entity.Resumes

class LeaderResumeAdapter : BaseBindingAdapter<Resumes, ItemLeaderResumeBinding>() {
    override fun convert(holder: BindingViewHolder<ItemLeaderResumeBinding>, item: Resumes) {
        holder.binding.apply {
            // A null field falls back to an empty string, so the row shows blank text for that
            // field.
            tvStartAt.text = item.start_at_formated ?: ""
            tvPost.text = item.post ?: ""
        }
    }
}
