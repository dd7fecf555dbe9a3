/*
 * Navigates to /comm/simpleWeb with URL and TITLE like OpenActivityAction, plus BOOLEAN set to
 * false.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描 述：打开网页, 不显示分享
 */
internal class OpenActivity3Action(private val url: String, private val title: String) : () -> Unit {
  override fun invoke() {
    ARouter.getInstance().build("/comm/simpleWeb").withString("URL", url).withString("TITLE", title)
      .withBoolean("BOOLEAN", false).navigation()
  }
}
