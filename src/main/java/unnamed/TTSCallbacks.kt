/*
 * Callbacks for the reading panel's close, play and title taps.
 */
package unnamed

/**
 * 朗读面板的点击
 */
interface TTSPanelCallback {
    fun clickClose()
    fun clickPlay()
    fun clickTitle()
}
