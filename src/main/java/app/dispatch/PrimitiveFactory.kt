package app.dispatch

// A primitive factory, known by the key class it takes and the primitive class it makes.
class PrimitiveFactory(val keyClass: Class<*>, val primitiveClass: Class<*>)
