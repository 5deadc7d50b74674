package state

import flow.FlowSink

// Handles a flow's failure, and may emit in its place.
fun interface ErrorHandler {
  suspend fun handle(sink: FlowSink, error: Throwable)
}
