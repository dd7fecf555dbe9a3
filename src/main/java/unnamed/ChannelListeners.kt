/*
 * Callbacks from the channel editor. One interface covers taps on added channels, on not-yet-added
 * channels and on an item's drawable. The other reports drag moves and swipes together with the
 * channel lists after the change.
 */
package unnamed

import android.view.View
import com.pellavia.comm.entity.ColumnEntity

/**
 * 频道编辑器(ChannelView)的点击: 我的频道, 未添加的频道, 移除标记
 */
interface ChannelItemClickListener {
    fun onAddedChannelItemClick(itemView: View?, position: Int)

    fun onUnAddedChannelItemClick(itemView: View?, groupPosition: Int, position: Int)

    fun onItemDrawableClickListener(itemView: View?, position: Int)
}

/**
 * 频道编辑器里用户的拖动和滑动; 列表为编辑器里的新顺序(副本)
 */
interface UserActionListener {
    fun onMoved(fromPos: Int, toPos: Int, addedChannels: ArrayList<ColumnEntity>)

    fun onSwiped(position: Int, itemView: View?, addedChannels: ArrayList<ColumnEntity>, unAddedChannels: ArrayList<ColumnEntity>)
}
