/*
 * Hides the top activity's status bar when screenState is 1, shows it otherwise, and does nothing
 * without a top activity.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

/**
 * 描 述：网页全屏 (1) 或退出全屏 (其它)
 */
internal class FullScreenAction(private val screenState: Int) : () -> Unit {
  override fun invoke() {
    val activity = ActivityUtils.getTopActivity() ?: return
    BarUtils.setStatusBarVisibility(activity, screenState != 1)
  }
}
