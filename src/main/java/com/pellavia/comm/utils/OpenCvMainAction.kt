/*
 * Navigates through ARouter to the /comm/cvWeb route without extras.
 */
package com.pellavia.comm.utils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描 述：打开志愿服务
 */
internal object OpenCvMainAction : () -> Unit {
  override fun invoke() {
    ARouter.getInstance().build("/comm/cvWeb").navigation()
  }
}
