// Stands in for qdx StickyHeaderDecoration's GridDecoration (a JitPack library, not served here):
// a grid's items grouped by a header name; the first row of each group is pushed down for its
// header, which is drawn above it, and the header of the group at the top sticks there.
package qdx.stickyheaderdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GridDecoration(private val itemCount: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    /** Gives the header view of the group that starts at a position. */
    fun interface OnDecorationHeadDraw {
        fun getHeaderView(position: Int): View
    }

    private var headDraw: OnDecorationHeadDraw? = null
    private val headers = mutableMapOf<Int, View>()

    abstract fun getHeaderName(pos: Int): String

    fun setOnDecorationHeadDraw(draw: OnDecorationHeadDraw) {
        headDraw = draw
        headers.clear()
    }

    /** The first position of the group holding [pos]. */
    private fun groupStart(pos: Int): Int {
        var start = pos
        while (start > 0 && getHeaderName(start - 1) == getHeaderName(pos)) start--
        return start
    }

    private fun header(start: Int, parent: RecyclerView): View? {
        val draw = headDraw ?: return null
        return headers.getOrPut(start) {
            draw.getHeaderView(start).apply {
                layoutParams = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }.also { view ->
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0 || pos >= itemCount) return
        if (pos - groupStart(pos) < spanCount) outRect.top = header(groupStart(pos), parent)?.measuredHeight ?: 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var drawn = -1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos < 0 || pos >= itemCount) continue
            val start = groupStart(pos)
            if (start == drawn || (pos != start && i != 0)) continue
            val header = header(start, parent) ?: return
            // the group at the top keeps its header at the top until the next group pushes it up
            val top = if (i == 0) maxOf(0, child.top - header.measuredHeight) else child.top - header.measuredHeight
            c.save()
            c.translate(0f, top.toFloat())
            header.draw(c)
            c.restore()
            drawn = start
        }
    }
}
