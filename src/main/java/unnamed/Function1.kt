/*
 * Single-argument function type mapping a P1 value to an R result.
 */
package unnamed

@Suppress("unused")
interface Function1<P1, out R> : FunctionBase<R> {
    fun invoke(p1: P1): R
}
