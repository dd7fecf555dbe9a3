package unnamed

/**
 * 收藏状态变了 (总线事件`COLLECTION`): [targetId]现在是否收藏
 */
data class CollectEvent(val targetId: String, val isCollect: Boolean)
