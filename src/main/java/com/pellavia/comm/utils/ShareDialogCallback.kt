/*
 * Stateless singleton dialog callback; choosing an item invokes it, and it does nothing.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 描 述：分享弹框
 */
internal object ShareDialogCallback : (MaterialDialog, String) -> Unit {
  override fun invoke(dialog: MaterialDialog, name: String) {
    // 选择后无需处理
  }
}
