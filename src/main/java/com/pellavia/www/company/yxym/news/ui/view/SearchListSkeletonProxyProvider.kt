/*
 * Returns a new SkeletonProxy on each call, acting as a no-argument function object.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.SkeletonProxy

internal object SearchListSkeletonProxyProvider : () -> SkeletonProxy {
    override fun invoke(): SkeletonProxy = SkeletonProxy()
}
