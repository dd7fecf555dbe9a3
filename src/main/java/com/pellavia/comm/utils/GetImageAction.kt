package com.pellavia.comm.utils

import android.content.Intent

/**
 * 描 述：选取图片 (0 相册, 其它 拍照), the picture's uri goes to the page's [callback]
 */
internal class GetImageAction(
  private val type: Int,
  private val ai: AndroidInterface,
  private val callback: String
) : () -> Unit {
  override fun invoke() {
    // Both are set before the picker starts, so the returned image reaches this interface and goes
    // back under callback.
    ai.mOnImageListener = { ai.callJs(JsResult(callback, it)) }
    ai.activity.webPageAsking = ai
    val intent = if (type == 0) Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    else Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
    // The result comes back to ai.activity under this request code.
    ai.activity.startActivityForResult(intent, REQUEST_CODE)
  }

  companion object {
    const val REQUEST_CODE = 102
  }
}
