/*
 * Singleton factory where every invocation returns a new SkeletonProxy instance.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.SkeletonProxy

internal object SkeletonProxyLambda : () -> SkeletonProxy {

    override fun invoke(): SkeletonProxy {
        return SkeletonProxy()
    }
}
