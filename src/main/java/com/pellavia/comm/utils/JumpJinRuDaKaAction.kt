/*
 * Starts ScanActivity on top of the current top activity, passing extras BOOLEAN set to false and
 * DATA set to true.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.ActivityUtils
import com.pellavia.comm.ui.ScanActivity

/**
 * 描 述：进入打卡: the volunteer scans the activity's code
 */
internal object JumpJinRuDaKaAction : () -> Unit {
  override fun invoke() {
    ActivityUtils.startActivity(
      android.content.Intent(ActivityUtils.getTopActivity(), ScanActivity::class.java)
        .putExtra("BOOLEAN", false).putExtra("DATA", true)
    )
  }
}
