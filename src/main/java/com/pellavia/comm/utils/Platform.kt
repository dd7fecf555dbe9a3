/*
 * ShareProxy maps dialog rows through values() order, which here matches index; typeOf returns
 * COPY_LINK for unknown indexes such as 9.
 */
package com.pellavia.comm.utils

/**
 * 分享的平台, 网页以序号[index]指定
 */
enum class Platform(val index: Int, val label: String) {
    WECHAT(0, "微信"),
    WECHAT_MOMENTS(1, "朋友圈"),
    QQ(2, "QQ"),
    QZONE(3, "QQ空间"),
    WEIBO(4, "微博"),
    COPY_LINK(5, "复制链接");

    companion object {
        fun typeOf(index: Int): Platform = values().firstOrNull { it.index == index } ?: COPY_LINK
    }
}
