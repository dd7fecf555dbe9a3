/*
 * Packages a page switch as an (Int) -> Unit callback that sets the activity's ViewPager current
 * item to the given position.
 */
package com.pellavia.www.company.yxym.news.ui.view

internal class HeaderDetailsActivityPageSelector(private val activity: HeaderDetailsActivity) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.binding.viewPager.currentItem = position
    }
}
