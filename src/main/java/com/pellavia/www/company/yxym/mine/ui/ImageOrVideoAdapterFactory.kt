/*
 * Singleton function returning a fresh ImageOrVideoAdapter each time it is invoked.
 */
package com.pellavia.www.company.yxym.mine.ui

object ImageOrVideoAdapterFactory : () -> ImageOrVideoAdapter {
    override operator fun invoke(): ImageOrVideoAdapter = ImageOrVideoAdapter()
}
