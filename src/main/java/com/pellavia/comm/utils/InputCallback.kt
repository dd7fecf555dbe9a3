/*
 * Wraps the entered text as data in a JsResult under the page's callback name and hands it to
 * callJs.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 描 述：输入框的文字回传给网页
 */
internal class InputCallback(
  private val ai: AndroidInterface,
  private val callback: String,
  private val content: String
) : (MaterialDialog, String) -> Unit {
  override fun invoke(dialog: MaterialDialog, text: String) {
    ai.callJs(JsResult(callback, text))
  }
}
