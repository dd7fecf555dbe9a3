/*
 * Declares reified typeOf returning a KType; the body only throws, its message saying it is
 * handled as an intrinsic.
 */
package unnamed

import kotlin.reflect.KType

@SinceKotlin("1.3")
inline fun <reified T> typeOf(): KType = throw UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.")
