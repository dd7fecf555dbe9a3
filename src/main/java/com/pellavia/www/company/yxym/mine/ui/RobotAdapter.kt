/*
 * Shows a chat between the user and a robot as a list with two item types: type 1 uses the left
 * layout and type 2 the right. Every row shows a friendly time span and the answer text. User rows
 * load the stored avatar at 44dp when DensityUtils.isNotNull accepts it, while robot rows clear
 * the image.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.entity.RobotDataEntity
import unnamed.AppPreferences
import unnamed.DensityUtils
import com.blankj.utilcode.util.TimeUtils

class RobotAdapter : BaseMultiItemQuickAdapter<RobotDataEntity, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_robot_left)
        addItemType(2, R.layout.item_robot_right)
    }

    override fun convert(holder: BaseViewHolder, item: RobotDataEntity) {
        // time must be non-null here, or the !! throws.
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.time!!))
        holder.setText(R.id.tv_message, item.answer)

        val uiImg = holder.getView<SimpleDraweeView>(R.id.image)
        if (item.itemType == 2) {//消息来源为右则为用户
            if (DensityUtils.isNotNull(AppPreferences.userInfo.img)) {
                uiImg.loadURI( AppPreferences.userInfo.img!!,
                    DensityUtils.dp2px(44f),
                    DensityUtils.dp2px(44f))
            }
        } else {//消息来源为左则为机器人
            uiImg.setImageURI("")
        }
    }
}
