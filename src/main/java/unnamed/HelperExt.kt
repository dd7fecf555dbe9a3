/*
 * Receiver forms of the top-level toast and null checks, each forwarding to them.
 */
package unnamed

fun String?.toast() = toast(this)

fun Int.toast() = toast(this)

fun Any?.isNotNull(): Boolean = isNotNull(this)

fun Any?.isNull(): Boolean = isNull(this)
