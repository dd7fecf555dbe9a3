package com.pellavia.www.company.yxym.mine.entity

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
data class CommentMsgEntity(val newsTitle: String? = null, val createTime: Long? = null, val content: String? = null)

/**
 * 评论回复
 */
data class ReplyMsgEntity(
    val comment: String? = null,
    val newsTitle: String? = null,
    val recomentName: String? = null,
    val recomment: String? = null,
    val createTime: Long? = null
)

/**
 * 推送消息
 */
data class PushMsgEntity(val title: String? = null, val content: String? = null, val create_time: Long? = null)

/**
 * 机器人的回答
 */
data class RobotDataEntity(val time: Long? = null, val answer: String? = null)
