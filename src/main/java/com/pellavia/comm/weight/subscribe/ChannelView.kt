/*
 * Shows a four-column grid built from one flat list of rows: first a header and the user's
 * channels, then a header and the channels for each group. refresh rebuilds that row list from the
 * shared added and groups lists and redraws everything; initialising, fixing positions, toggling
 * remove mode, moving and swiping all go through it. Drags and swipes run through an
 * ItemTouchHelper, which edits added (and groups on swipe) in place and reports copies to the
 * UserActionListener. Clicks only go to the ChannelItemClickListener, and the view redraws
 * afterwards so edits the listener made to the same lists show up. setFixedPos resolves positions
 * against added, so it has to come after initChannels.
 */
package com.pellavia.comm.weight.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.R
import com.pellavia.comm.entity.ColumnEntity
import unnamed.ChannelItemClickListener
import unnamed.UserActionListener

/**
 * 频道编辑器: "我的频道"(可点开、移除、长按拖动、滑走), 其下按组列出未添加的频道(点击添加).
 * 列表为[initChannels]交来的列表本身, 点击时交给监听者改, 然后重画.
 */
class ChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /** 一行: 标题(组号, -1为我的频道)或频道 */
    private class Row(val group: Int, val position: Int, val column: ColumnEntity?, val title: String?)

    /**
     * The caller's own list, not a copy: moves and swipes reorder or shrink it directly.
     */
    private var added: ArrayList<ColumnEntity> = arrayListOf()
    /**
     * Swipes insert channels into these groups' channel lists, so the caller's group objects
     * change too.
     */
    private var groups: List<ChannelGroup> = listOf()
    /**
     * Holds channel objects rather than indexes, so a fixed channel stays fixed wherever a move
     * puts it; membership uses the entity's own equality.
     */
    private var fixed = setOf<ColumnEntity>()
    /**
     * The index in this list is the adapter position. Row.position is the index in added for group
     * -1, otherwise the index in that group's channels; headers use -1.
     */
    private var rows = listOf<Row>()
    private var itemListener: ChannelItemClickListener? = null
    private var userListener: UserActionListener? = null
    private var scrollGroupListener: ((Int) -> Unit)? = null
    private var scrollEnable = true

    /** 处于移除状态 */
    var isShowRemove = false
        private set

    /**
     * Headers take all 4 spans so each one starts its own line, and channels take 1 span, so four
     * channels fit per line.
     */
    private val grid = GridLayoutManager(context, 4).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (rows[position].column == null) 4 else 1
        }
    }

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val row = rows.getOrNull(viewHolder.bindingAdapterPosition)
            // Only non-fixed rows in my channels can be dragged. Headers, unadded channels and
            // fixed ones return 0, which disables both drag and swipe.
            if (row?.column == null || row.group != -1 || row.column in fixed) return 0
            // Drag is allowed in all four directions because items sit in a grid, while swiping is
            // allowed only in remove mode.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                if (isShowRemove) ItemTouchHelper.START or ItemTouchHelper.END else 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = rows[viewHolder.bindingAdapterPosition]
            val to = rows.getOrNull(target.bindingAdapterPosition)
            // The target must also be a non-fixed channel in my channels, so nothing can be
            // dropped onto a header, a group or a fixed slot.
            if (to?.column == null || to.group != -1 || to.column in fixed) return false
            // Both values are indexes in added: dragging added[2] onto added[0] calls
            // moveChannel(2, 0).
            moveChannel(from.position, to.position)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            swipeChannel(rows[viewHolder.bindingAdapterPosition].position, viewHolder.itemView)
        }

        // Drags start only from the item's long-click listener, which skips unadded and fixed
        // channels.
        override fun isLongPressDragEnabled() = false
    })

    init {
        layoutManager = grid
        adapter = ChannelAdapter()
        touchHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!scrollEnable) return
                val row = rows.getOrNull(grid.findFirstVisibleItemPosition()) ?: return
                // The my-channels rows carry group -1, which maxOf turns into 0, so the listener
                // only ever gets indexes from 0 upwards.
                scrollGroupListener?.invoke(maxOf(row.group, 0))
            }
        })
    }

    /**
     * Keeps references to both lists, and any previous fixed set still holds entities from the old
     * list.
     */
    fun initChannels(addedChannels: ArrayList<ColumnEntity>, unAddedItems: List<ChannelGroup>) {
        added = addedChannels
        groups = unAddedItems
        refresh()
    }

    /** 这些位置上的频道不能移除或拖动 */
    fun setFixedPos(vararg positions: Int) {
        // Out-of-range positions are dropped by getOrNull: with 3 channels, setFixedPos(0, 5)
        // fixes only added[0].
        fixed = positions.toList().mapNotNull { added.getOrNull(it) }.toSet()
        refresh()
    }

    fun showPahtAnim(show: Boolean) {
        // A null animator turns off item animations for the full redraws done by refresh.
        itemAnimator = if (show) DefaultItemAnimator() else null
    }

    fun setOnChannelItemClicklistener(listener: ChannelItemClickListener) {
        itemListener = listener
    }

    fun setUserActionListener(listener: UserActionListener) {
        userListener = listener
    }

    fun setOnScrollGroupListener(listener: (Int) -> Unit) {
        scrollGroupListener = listener
    }

    /** 滚动时是否告知滚到的组 */
    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    /** 滚到第[group]组 */
    fun scrolltoPosiotion(group: Int) {
        // Looks for the header whose group matches; -1 finds the my-channels header, and an
        // unknown group leaves the scroll position unchanged.
        val index = rows.indexOfFirst { it.column == null && it.group == group }
        if (index >= 0) grid.scrollToPositionWithOffset(index, 0)
    }

    fun showRemove(show: Boolean) {
        isShowRemove = show
        refresh()
    }

    private fun refresh() {
        // For 2 added channels and one group of 3, the result is: mine header, 2 channels, group
        // header, 3 channels, for 7 rows in all.
        val list = mutableListOf(Row(-1, -1, null, context.getString(R.string.channel_mine)))
        added.forEachIndexed { i, column -> list.add(Row(-1, i, column, null)) }
        groups.forEachIndexed { g, group ->
            list.add(Row(g, -1, null, group.name))
            group.channels.forEachIndexed { i, column -> list.add(Row(g, i, column, null)) }
        }
        rows = list
        // Every change redraws every row, since no finer change notifications are sent.
        adapter?.notifyDataSetChanged()
    }

    private fun moveChannel(from: Int, to: Int) {
        // removeAt runs first, so to indexes the shortened list: [A,B,C,D] moving 1 to 3 gives
        // [A,C,D,B].
        added.add(to, added.removeAt(from))
        refresh()
        // The listener gets a copy, so changing it leaves the view's list alone.
        userListener?.onMoved(from, to, ArrayList(added))
    }

    /** 滑走的频道回到它的组(没有它的分类时为最后一组) */
    private fun swipeChannel(position: Int, itemView: View) {
        // The channel goes to the first group with a non-null catId equal to its own, otherwise to
        // the last group, always at the front. With no groups at all it is only removed from
        // added.
        val column = added.removeAt(position)
        (groups.firstOrNull { it.catId != null && it.catId == column.catId } ?: groups.lastOrNull())?.channels?.add(0, column)
        refresh()
        // Reports copies: the remaining added channels and every group's channels flattened in
        // group order.
        userListener?.onSwiped(position, itemView, ArrayList(added), ArrayList(groups.flatMap { it.channels }))
    }

    private inner class ChannelAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * Type 0 is a header and type 1 is a channel; onCreateViewHolder picks the layout from
         * this.
         */
        override fun getItemViewType(position: Int) = if (rows[position].column == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = if (viewType == 0) R.layout.item_channel_title else R.layout.item_channel
            return object : ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val row = rows[position]
            val view = holder.itemView
            if (row.column == null) {
                view.findViewById<TextView>(R.id.channel_title_tv).text = row.title
                view.findViewById<TextView>(R.id.channel_edit_tv).apply {
                    // Only the my-channels header shows the edit/done toggle, and tapping it flips
                    // remove mode and redraws.
                    visibility = if (row.group == -1) View.VISIBLE else View.GONE
                    setText(if (isShowRemove) R.string.channel_done else R.string.channel_edit)
                    setOnClickListener { showRemove(!isShowRemove) }
                }
                return
            }
            view.findViewById<TextView>(R.id.channel_name_tv).text = row.column.channelName
            val mine = row.group == -1
            view.findViewById<View>(R.id.channel_remove_iv).visibility =
                if (mine && isShowRemove && row.column !in fixed) View.VISIBLE else View.GONE
            view.setOnClickListener {
                // Unadded channels report group and index. Added channels report an open outside
                // remove mode, or a remove inside it; fixed channels in remove mode report
                // nothing.
                when {
                    !mine -> itemListener?.onUnAddedChannelItemClick(view, row.group, row.position)
                    !isShowRemove -> itemListener?.onAddedChannelItemClick(view, row.position)
                    row.column !in fixed -> itemListener?.onItemDrawableClickListener(view, row.position)
                }
                // Redraws after every click so changes the listener made to the shared lists
                // appear.
                refresh()
            }
            view.setOnLongClickListener {
                // Returning false leaves the long press unconsumed for unadded and fixed channels.
                if (!mine || row.column in fixed) return@setOnLongClickListener false
                // Entering remove mode refreshes and rebinds every row before the drag is looked
                // up.
                if (!isShowRemove) showRemove(true)
                // Starts a drag on this row's holder only if one is found at the row's current
                // index.
                findViewHolderForAdapterPosition(rows.indexOf(row))?.let { touchHelper.startDrag(it) }
                true
            }
        }
    }
}
