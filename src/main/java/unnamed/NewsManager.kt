/*
 * One process-wide slot for the current news, null until something sets it.
 */
package unnamed

/**
 * 正在阅读的新闻的id
 */
object NewsManager {
    var news: Any? = null
}
