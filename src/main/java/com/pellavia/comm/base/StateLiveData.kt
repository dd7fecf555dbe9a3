/*
 * MutableLiveData that carries a lazily made StateLiveData of ApiResponse for request progress,
 * plus observe helpers for an activity or for a fragment's view lifecycle.
 */
package com.pellavia.comm.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import unnamed.ApiResponse

/**
 * 带请求状态[state]的LiveData
 */
open class StateLiveData<T> : MutableLiveData<T>() {
    val state: StateLiveData<ApiResponse> by lazy { StateLiveData() }

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)

    /**
     * Works only while the fragment has a view, and the observer is removed when that view is
     * destroyed.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) = observe(fragment.viewLifecycleOwner, observer)
}
