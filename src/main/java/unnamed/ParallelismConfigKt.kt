package unnamed

// The reserved property name for IO parallelism
const val IO_PARALLELISM_PROPERTY_NAME = "kotlinx.coroutines.io.parallelism"
