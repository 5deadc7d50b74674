package flow

// A flow: runSuspend emits its values into the sink.
fun interface DataFlow {
  suspend fun runSuspend(sink: FlowSink): Any?
}
