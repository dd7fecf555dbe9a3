// Stands in for Beloo's ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager, not served here):
// lays the items out in rows left to right, starting a new row where one is full; the list takes
// the height of its rows and, with scrolling off, does not scroll.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ChipsLayoutManager private constructor(private val scrollingEnabled: Boolean) : RecyclerView.LayoutManager() {

    class Builder internal constructor() {
        private var scrollingEnabled = true

        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }

        /**
         * The orientation is ignored, so items always go in rows, while the library lays out
         * columns for VERTICAL.
         */
        fun setOrientation(orientation: Int) = this

        fun build() = ChipsLayoutManager(scrollingEnabled)
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun canScrollVertically() = scrollingEnabled

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    companion object {
        const val HORIZONTAL = 1
        const val VERTICAL = 2

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
