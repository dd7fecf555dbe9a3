/*
 * Runs the page function name with data through the interface's JS access entry.
 */
package com.pellavia.comm.utils

/**
 * 描 述：调用网页的函数[name], 参数为[data]
 */
internal class CallJsAction(
  private val name: String,
  private val data: String,
  private val ai: AndroidInterface
) : () -> Unit {
  override fun invoke() {
    ai.mJsAccessEntrace.quickCallJs(name, data)
  }
}
