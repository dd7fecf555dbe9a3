/*
 * Navigates through ARouter to the /mine/login route with no extras.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描 述：登录
 */
internal object JumpLoginAction : () -> Unit {
  override fun invoke() {
    ARouter.getInstance().build("/mine/login").navigation()
  }
}
