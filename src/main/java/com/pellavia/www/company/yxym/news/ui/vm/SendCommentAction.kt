/*
 * Function object that posts a "comment" event carrying the id and comment content.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import unnamed.EventReporter

/**
 * 发送评论的统计
 */
class SendCommentAction(private val id: Int, private val content: String) : () -> Unit {
    override fun invoke() {
        EventReporter.post("comment", id.toString(), content = content)
    }
}
