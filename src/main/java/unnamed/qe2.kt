package unnamed

/**
 * Marker subtype of ke2; it declares no members of its own.
 */
interface qe2 : ke2
