/*
 * Creates a fresh SkeletonProxy on every invocation, acting as a no-argument function object.
 */
package com.pellavia.www.company.yxym.news.ui.view

import unnamed.SkeletonProxy

@Suppress("unused")
internal object SpecialActivitySkeletonProxyProvider : () -> SkeletonProxy {
    override fun invoke(): SkeletonProxy = SkeletonProxy()
}
