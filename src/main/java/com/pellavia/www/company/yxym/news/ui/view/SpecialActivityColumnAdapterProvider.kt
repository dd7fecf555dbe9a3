/*
 * Returns a new SpecialColumnAdapter on each call, acting as a no-argument function object.
 */
package com.pellavia.www.company.yxym.news.ui.view

internal object SpecialActivityColumnAdapterProvider : () -> SpecialColumnAdapter {
    override fun invoke(): SpecialColumnAdapter = SpecialColumnAdapter()
}
