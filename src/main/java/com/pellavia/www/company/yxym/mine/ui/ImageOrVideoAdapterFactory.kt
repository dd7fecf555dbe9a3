package com.pellavia.www.company.yxym.mine.ui

typealias ImageOrVideoAdapterFactory_ = () -> ImageOrVideoAdapter

object ImageOrVideoAdapterFactory : ImageOrVideoAdapterFactory_ {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override operator fun invoke(): ImageOrVideoAdapter = ImageOrVideoAdapter()
}
