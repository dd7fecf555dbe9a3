package unnamed

/**
 * 网页的链接
 */
object UrlUtils {
    /**
     * 需要登录才能打开的链接, 由UrlInterceptor识别
     */
    fun needLoginUrl(url: String): String = "login//:$url"
}
