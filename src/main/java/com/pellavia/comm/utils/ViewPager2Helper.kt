package com.pellavia.comm.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 指示器与 ViewPager2 联动
 */
object ViewPager2Helper {

    /**
     * Hands every page change of the pager on to the indicator, so its selected title and line
     * follow the pager.
     */
    fun bind(indicator: MagicIndicator, pager: ViewPager2) {
        // Each call adds another callback, so binding the same pair twice delivers every event
        // twice.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The offset lets the indicator line slide between titles as the page is dragged.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // This moves the selected title when a page settles or is set in code.
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The indicator needs the scroll state to know when a drag has ended.
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
