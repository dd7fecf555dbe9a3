/*
 * Listener with three hooks for a load operation; error receives an optional message and code.
 */
package unnamed

@Suppress("unused")
interface LoadCallback {
    fun complete()
    fun before()
    fun error(msg: String?, code: Int?)
}
