/*
 * Passes type and targetId, both as strings, to startMedia.
 */
package com.pellavia.comm.utils

import unnamed.startMedia

/**
 * 描 述：打开融媒
 */
internal class OpenMediaAction(private val type: String, private val targetId: String) : () -> Unit {
  override fun invoke() {
    startMedia(type, targetId)
  }
}
