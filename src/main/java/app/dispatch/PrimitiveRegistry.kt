package app.dispatch

// Primitive wrappers by primitive class, and factories by key.
class PrimitiveRegistry(val wrappers: Map<Class<*>, Any>, val constructors: Map<PrimitiveKey, PrimitiveFactory>)
