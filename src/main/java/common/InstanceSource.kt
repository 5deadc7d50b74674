package common

// Hands out the instance it was given.
class InstanceSource(private val value: Any?) {
  fun get(): Any? = value
}
