package unnamed

/**
 * 语音合成的回调
 */
interface TTSListenerCallback {
    fun before()
    fun complete()
    fun error(msg: String?, code: Int?)
}

/**
 * 朗读面板的点击
 */
interface TTSPanelCallback {
    fun clickClose()
    fun clickPlay()
    fun clickTitle()
}
