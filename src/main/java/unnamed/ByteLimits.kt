/*
 * Fixed range and size constants for a signed 8-bit byte value.
 */
package unnamed

object ByteLimits {
    const val MIN_VALUE: Byte = -128

    const val MAX_VALUE: Byte = 127

    @SinceKotlin("1.3")
    const val SIZE_BYTES: Int = 1

    @SinceKotlin("1.3")
    const val SIZE_BITS: Int = 8
}
