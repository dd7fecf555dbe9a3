/*
 * Opens the same news list route as NewsListAction, but with TYPE fixed at 100, topicId as ID and
 * classId as modelid.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描述：打开列表
 */
class SpecialNewsListAction(
  private val title: String,
  private val topicId: String,
  private val classId: String
) : () -> Unit {
  override fun invoke() {
    // topicId must parse as an Int, or toInt throws when invoked.
    ARouter.getInstance().build("/news/listAct").withString("TITLE", title)
      .withInt("TYPE", 100)
      .withInt("ID", topicId.toInt())
      .withString("modelid", classId)
      .navigation()
  }
}
