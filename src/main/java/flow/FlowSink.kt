package flow

// Receives the values of a flow.
fun interface FlowSink {
  suspend fun emit(value: Any?)
}
