package com.pellavia.www.company.yxym.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.yxym.mine.databinding.ItemMsgSystemBinding
import com.pellavia.www.company.yxym.mine.entity.SystemMsgEntity

class SystemMsgAdapter : BaseBindingAdapter<SystemMsgEntity, ItemMsgSystemBinding>(), LoadMoreModule {

    override fun convert(holder: BindingViewHolder<ItemMsgSystemBinding>, item: SystemMsgEntity) {
        val binding = holder.binding
        binding.titleTv.text = item.title ?: ""
        // addTime is in seconds
        binding.timeTv.text = if ((item.addTime ?: 0L) > 0L) {
            // Only positive times are shown; any other clears the time text. The seconds value is
            // multiplied by 1000, so 1700000000 becomes 1700000000000 ms.
            TimeUtils.millis2String(item.addTime!! * 1000, "yyyy-MM-dd")
        } else ""
    }
}
