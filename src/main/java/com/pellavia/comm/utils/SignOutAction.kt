/*
 * Sign-out confirm callback: dismisses the dialog, calls AppPreferences.logout(), then closes the
 * interface's activity, in that order.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppPreferences

internal class SignOutAction(
  private val ai: AndroidInterface
) : (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    dialog.dismiss()
    AppPreferences.logout()
    ai.closeActivity()
  }
}
