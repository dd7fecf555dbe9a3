package unnamed

/**
 * Both the holder and its nested Key share the je2 supertype.
 */
interface ElementHolder : je2 {

    interface Key : je2

}
