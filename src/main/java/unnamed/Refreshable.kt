package unnamed

/**
 * 可刷新的页面
 */
interface Refreshable {
    /**
     * Web pages implement this same contract through WebPageCallback.
     */
    fun onRefresh()
}

/**
 * 网页页面的回调: the web pages refresh as every Refreshable page does
 */
typealias WebPageCallback = Refreshable
