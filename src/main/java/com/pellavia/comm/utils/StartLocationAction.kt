/*
 * No-argument callback that starts the location proxy held by the given AndroidInterface.
 */
package com.pellavia.comm.utils

/**
 * 描 述：开始定位
 */
internal class StartLocationAction(private val ai: AndroidInterface) : () -> Unit {
  override fun invoke() {
    ai.mLocationProxy.start()
  }
}
