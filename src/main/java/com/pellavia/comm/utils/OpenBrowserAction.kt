/*
 * Starts ACTION_VIEW for the parsed url from the interface's activity; the system picks the app.
 */
package com.pellavia.comm.utils

import android.content.Intent
import android.net.Uri

/**
 * 描 述：用系统浏览器打开
 */
internal class OpenBrowserAction(private val url: String, private val ai: AndroidInterface) : () -> Unit {
  override fun invoke() {
    ai.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }
}
