/*
 * Adds a text field and an OK button to the dialog. The entered text is handed to callback as a
 * String along with the dialog, and the same dialog is returned so calls can be chained.
 */
package com.pellavia.comm.weight

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.pellavia.comm.R

/**
 * 底部输入框: the text goes to [callback] when sent
 */
fun MaterialDialog.bottomInput(
    hint: String?,
    prefill: String? = null,
    callback: (MaterialDialog, String) -> Unit
): MaterialDialog {
    input(hint = hint, prefill = prefill) { dialog, text -> callback(dialog, text.toString()) }
    positiveButton(R.string.ok)
    return this
}
