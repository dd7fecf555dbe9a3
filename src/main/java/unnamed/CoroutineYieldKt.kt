package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Throws the cancellation exception only when a Job is present and inactive.
 */
internal fun CoroutineContext.checkCompletion() {
    val job = this[Job]
    if (job != null && !job.isActive) throw job.getCancellationException()
}

suspend fun yield() {
    return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        val context = uCont.context
        context.checkCompletion()
        // Without a dispatched continuation there is nothing to yield to, so it returns Unit at
        // once.
        val cont = uCont.intercepted() as? DispatchedContinuation ?: return@sc Unit
        if (!cont.dispatcher.isDispatchNeeded(context)) {
            val yieldContext = YieldContext()
            // Detects whether the dispatcher is unconfined
            cont.dispatchYield(context + yieldContext, Unit)
            // The unconfined flag is set during dispatchYield; then yieldUndispatched decides
            // between suspending and continuing.
            return@sc if (yieldContext.dispatcherWasUnconfined) {
                if (cont.yieldUndispatched()) COROUTINE_SUSPENDED
                else Unit
            } else COROUTINE_SUSPENDED
        }
        cont.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    }
}
