/*
 * Shows special columns as a single-choice list whose taps toggle selection and publish the result
 * on subColumnLiveData. Tapping the selected column clears it and posts null. Tapping another
 * column clears every flag, selects that column and posts its entity. convert styles each row from
 * its isSelected flag.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.annotation.SuppressLint
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ItemSpecialColumnBinding
import com.pellavia.www.company.yxym.news.entity.SpecialColumnEntity

@SuppressLint("NotifyDataSetChanged")
class SpecialColumnAdapter : BaseBindingAdapter<SpecialColumnEntity, ItemSpecialColumnBinding>() {
    val subColumnLiveData = StateLiveData<SpecialColumnEntity>()

    init {
        setOnItemClickListener { _, _, position ->
            if (data[position].isSelected) {
                data[position].isSelected = false
                notifyItemChanged(position)
                subColumnLiveData.postValue(null)
            } else {
                data.forEach { it.isSelected = false }
                data[position].isSelected = true
                // A full refresh is used because the previously selected row could be at any
                // position and must be redrawn as unselected.
                notifyDataSetChanged()
                subColumnLiveData.postValue(data[position])
            }
        }
    }

    override fun convert(holder: BindingViewHolder<ItemSpecialColumnBinding>, item: SpecialColumnEntity) {
        val binding = holder.binding
        binding.nameText.apply {
            // Names longer than four characters drop to 10f, so a five-character name gets 10f and
            // a four-character one 14f; a null name counts as empty.
            textSize = if (((item.classifyName ?: "").length) > 4) 10f else 14f
            text = item.classifyName ?: ""
            if (item.isSelected) {
                setTextColor(SkinHelper.getColor(R.color.night_white))
                setBackground(SkinHelper.getDrawable(R.drawable.button_primary))
            } else {
                setTextColor(SkinHelper.getColor(R.color.sear_graydark))
                setBackground(SkinHelper.getDrawable(R.drawable.botton_border))
            }
        }
    }
}
