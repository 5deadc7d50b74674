package app.dispatch

// Index of a primitive factory: the key class and the primitive class it makes.
data class PrimitiveKey(val keyClass: Class<*>, val primitiveClass: Class<*>)
