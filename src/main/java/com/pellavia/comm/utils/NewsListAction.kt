/*
 * No-argument callback that opens the news list route, passing title, type, channel id and model
 * id as extras.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描述：打开列表
 */
class NewsListAction(
  private val title: String,
  private val type: Int,
  private val channelId: String,
  private val modelId: String
) : () -> Unit {
  override fun invoke() {
    // channelId must parse as an Int, or toInt throws NumberFormatException when invoked.
    ARouter.getInstance().build("/news/listAct").withString("TITLE", title)
      .withInt("TYPE", type)
      .withInt("ID", channelId.toInt())
      .withString("modelid", modelId)
      .navigation()
  }
}
