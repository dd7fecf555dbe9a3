/*
 * Navigates through ARouter to /comm/simpleWeb, passing url as URL and title as TITLE; no context
 * is given.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描 述：打开网页
 */
internal class OpenActivityAction(private val url: String, private val title: String) : () -> Unit {
  override fun invoke() {
    ARouter.getInstance().build("/comm/simpleWeb").withString("URL", url).withString("TITLE", title).navigation()
  }
}
