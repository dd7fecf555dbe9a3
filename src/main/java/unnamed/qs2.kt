@file:JvmName("qs2")

package unnamed

/**
 * Compared by identity as sentinel markers; the name passed in only identifies them.
 */
@JvmField
internal val NO_DECISION: Any = wt2("NO_DECISION")

@JvmField
internal val RETRY_ATOMIC: Any = wt2("RETRY_ATOMIC")
