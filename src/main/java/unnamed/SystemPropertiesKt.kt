package unnamed

fun systemProp(key: String, def: Int, min: Int, max: Int): Int {
    return SystemPropertyReader.systemProp(key, def, min, max)
}

fun systemProp(key: String, def: Long, min: Long, max: Long): Long {
    return SystemPropertyReader.systemProp(key, def, min, max)
}

/**
 * Unlike the other overloads, this one has no default or range and may return null.
 */
fun systemProp(key: String): String? {
    return PlatformSystemProperties.systemProp(key)
}

fun systemProp(key: String, def: Boolean): Boolean {
    return SystemPropertyReader.systemProp(key, def)
}

val AVAILABLE_PROCESSORS: Int
     get() {
         return PlatformSystemProperties.getAVAILABLE_PROCESSORS()
     }
