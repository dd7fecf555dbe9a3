/*
 * Counts sets and drops the value an observer would be replayed on registration.
 */
package com.pellavia.comm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不回放的LiveData: 观察者只收到它注册之后发出的值
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        // After two sets, start is 2; the replayed value is skipped and the third set is
        // delivered.
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }
}
