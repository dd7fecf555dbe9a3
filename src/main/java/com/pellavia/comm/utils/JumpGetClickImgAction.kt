package com.pellavia.comm.utils

/**
 * 描 述：查看网页的图片: urls separated by commas; the one at [index] opens in the page
 */
internal class JumpGetClickImgAction(
  private val urls: String,
  private val index: String,
  private val ai: AndroidInterface
) : () -> Unit {
  override fun invoke() {
    // Blank pieces are dropped before indexing, so "a,,b" with index 1 opens b.
    val list = urls.split(",").filter { it.isNotBlank() }
    // A non-number index opens the first picture; an index out of range opens nothing.
    list.getOrNull(index.toIntOrNull() ?: 0)?.let { OpenActivityAction(it, "").invoke() }
  }
}
