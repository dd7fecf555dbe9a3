/*
 * Callback that sends a scan result string back to JavaScript as a JsResult under the bound name.
 */
package com.pellavia.comm.utils

/**
 * 描 述：扫描结果回调
 */
internal class ScanResultCallback(private val ai: AndroidInterface, private val name: String) :
  (String) -> Unit {
  override fun invoke(result: String) {
    ai.callJs(JsResult(name, result))
  }
}
