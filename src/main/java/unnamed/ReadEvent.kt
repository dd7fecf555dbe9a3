package unnamed

/**
 * 阅读积分的事件
 *
 * @property channel 1 启动 2 阅读 3 分享 6 点赞, 负数为跳转
 */
data class ReadEvent(
    val targetId: String?,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var isScrolled: Boolean = false,
    val channel: Int = 2,
    val shareChannel: String? = null
)
