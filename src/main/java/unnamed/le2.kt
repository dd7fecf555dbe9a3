package unnamed

/**
 * Declares no members of its own; everything comes from je2.
 */
interface le2 : je2
