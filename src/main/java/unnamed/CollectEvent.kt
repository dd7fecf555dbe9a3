package unnamed

/**
 * 收藏或取消收藏了[targetId] (LiveEventBus `COLLECTION`)
 */
data class CollectEvent(val targetId: String?, val isCollect: Boolean)
