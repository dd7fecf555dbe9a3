/*
 * Passes type and targetId, both as strings, to start.
 */
package com.pellavia.comm.utils

import unnamed.start

/**
 * 描 述：打开新闻
 */
internal class OpenNewsAction(private val type: String, private val targetId: String) : () -> Unit {
  override fun invoke() {
    start(type, targetId)
  }
}
