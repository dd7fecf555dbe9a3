package unnamed

/**
 * Adds no members of its own beyond those inherited from ke2.
 */
interface ne2 : ke2 {

}
