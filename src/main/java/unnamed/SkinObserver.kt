/*
 * Single-method callback for a theme change.
 */
package unnamed

/**
 * 皮肤变化的监听
 */
interface SkinObserver {
    fun onTheme()
}
