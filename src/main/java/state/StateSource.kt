package state

import flow.FlowSink

// An upstream flow: collectTo emits its values into the sink.
fun interface StateSource {
  suspend fun collectTo(sink: FlowSink)
}
