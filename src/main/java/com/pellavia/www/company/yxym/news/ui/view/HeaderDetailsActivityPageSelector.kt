package com.pellavia.www.company.yxym.news.ui.view

import com.pellavia.www.company.yxym.news.databinding.ActHeaderDetailsBinding

internal class HeaderDetailsActivityPageSelector(private val activity: HeaderDetailsActivity) :
    (Int) -> Unit {
    /**
     * The cast assumes the binding is an ActHeaderDetailsBinding; any other type throws
     * ClassCastException.
     */
    override fun invoke(it: Int) {
        (activity.binding as ActHeaderDetailsBinding).viewPager.currentItem = it
    }
}
