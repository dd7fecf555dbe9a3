/*
 * Loads one page of push, comment, reply or system messages. Each method passes its page and
 * loader to launchUIPage together with that kind's own LiveData. A null data field becomes an
 * empty list through orEmpty.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel

/**
 * 我的消息: 推送, 评论, 回复, 系统消息, 每次请求一页(每页10条)
 */
class MessageViewModel : BaseMineViewModel() {
    /**
     * Items are typed List<*>, so each observer must cast them to the entity it expects.
     */
    val getPushMessageListLiveData = StateLiveData<List<*>>()
    val getCommentMessageListLiveData = StateLiveData<List<*>>()
    val getReplyMessageListLiveData = StateLiveData<List<*>>()
    val getSystemMessageListLiveData = StateLiveData<List<*>>()

    fun getPushMessageList(page: Int) =
        launchUIPage(page, { mApi.getPushMessageList(page).data.orEmpty() }, getPushMessageListLiveData)

    fun getCommentMessageList(page: Int) =
        launchUIPage(page, { mApi.getMfCommentList(page).data.orEmpty() }, getCommentMessageListLiveData)

    fun getReplyMessageList(page: Int) =
        launchUIPage(page, { mApi.getReCommentList(page).data.orEmpty() }, getReplyMessageListLiveData)

    fun getSystemMessageList(page: Int) =
        launchUIPage(page, { mApi.getMfMessageList(page).data.orEmpty() }, getSystemMessageListLiveData)
}
