/*
 * Marker supertype for function interfaces such as Function1, carrying only the result type.
 */
package unnamed

@Suppress("unused")
interface FunctionBase<out R>
