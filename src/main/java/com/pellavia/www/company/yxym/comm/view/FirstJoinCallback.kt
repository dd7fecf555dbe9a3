/*
 * Wraps an optional onJoin callback as a no-argument function that does nothing when it is null.
 */
package com.pellavia.www.company.yxym.comm.view

internal class FirstJoinCallback(private val onJoin: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onJoin?.invoke()
    }
}
