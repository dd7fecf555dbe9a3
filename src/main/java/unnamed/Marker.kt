/*
 * Declares an empty marker interface with no members, marked as available since Kotlin 1.3.
 */
package unnamed

@SinceKotlin("1.3")
interface Marker
