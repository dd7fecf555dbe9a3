package com.pellavia.www.company.yxym.news.ui.view

import unnamed.SkeletonProxy

// Lazy initializer that creates the skeleton proxy for the header news list fragment.
object SkeletonProxyInitializer : () -> SkeletonProxy {
    /**
     * Each call returns a new SkeletonProxy; nothing is cached between calls.
     */
    override fun invoke(): SkeletonProxy {
        return SkeletonProxy()
    }
}
