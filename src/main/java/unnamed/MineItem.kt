package unnamed

import com.pellavia.www.company.yxym.mine.ui.MineItemType

/**
 * 我的页面的菜单与快捷入口
 *
 * @property title 名字
 * @property tip 名字下的说明, 0为没有
 * @property url 打开的路由
 * @property linkUrl 打开的网页
 * @property messageCount 未读的数量
 */
data class MineItem(
    val title: Int,
    val tip: Int = 0,
    val icon: Int = 0,
    val url: String? = null,
    val linkUrl: String? = null,
    val type: MineItemType = MineItemType.NORMAL,
    var isCheck: Boolean = false,
    var messageCount: Int = 0
)
