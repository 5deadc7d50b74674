package common

// Maps each item of a flow.
fun interface ItemAction {
  suspend fun apply(value: Any?): Any?
}
