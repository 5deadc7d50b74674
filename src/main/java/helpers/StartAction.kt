package helpers

import flow.FlowSink

// Runs before a flow is collected and may emit first.
fun interface StartAction {
  suspend fun run(sink: FlowSink)
}
