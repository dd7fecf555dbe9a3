package com.pellavia.www.company.yxym.mine.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.comm.entity.NewsEntity

/**
 * 最新的活动 (v5/user/getNewestActivity)
 */
data class NewActivityEntity(
    val id: Int? = null,
    val title: String? = null,
    val url: String? = null
)

/**
 * 系统消息
 */
data class SystemMsgEntity(val title: String? = null, val addTime: Long? = null)

/**
 * 评论消息
 */
data class CommentMsgEntity(val newsTitle: String? = null, val createTime: Long? = null, val content: String? = null, val newsEntity: NewsEntity? = null)

/**
 * 评论回复
 */
data class ReplyMsgEntity(
    val comment: String? = null,
    val newsTitle: String? = null,
    val recomentName: String? = null,
    val recomment: String? = null,
    val createTime: Long? = null,
    val newsEntity: NewsEntity? = null
)

/**
 * 推送消息
 */
data class PushMsgEntity(val title: String? = null, val content: String? = null, val create_time: Long? = null, val newsEntity: NewsEntity? = null)

/**
 * 机器人对话的一条: 机器人的回答([itemType] 1, 左边), 或用户的问题(2, 右边); [time]为毫秒
 */
data class RobotDataEntity(val time: Long? = null, val answer: String? = null, override val itemType: Int = 1) : MultiItemEntity
