package unnamed

/**
 * 收藏或取消收藏了(以`COLLECTION`发出)
 *
 * @property isCollect 现在为收藏着
 */
class CollectEvent(val targetId: String?, val type: Int, val isCollect: Boolean)
