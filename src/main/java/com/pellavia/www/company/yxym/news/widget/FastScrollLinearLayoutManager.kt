/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose time per pixel is 10 ms
 * divided by the screen density in dpi, so long jumps finish quickly.
 */
package com.pellavia.www.company.yxym.news.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 平滑滚动更快的LinearLayoutManager, 回到顶部不用等很久
 */
class FastScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // At 480 dpi one pixel takes about 0.021 ms, so 4800 px scroll in roughly 100 ms;
            // LinearSmoothScroller's own constant is 25 ms per inch.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 10f / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
