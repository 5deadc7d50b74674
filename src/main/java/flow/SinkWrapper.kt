package flow

import common.ItemAction
import sinks.AbortFlowException

// kind 0 passes values on while the SinkPredicate holds, then aborts the flow;
// kind 1 passes each value on mapped through the ItemAction.
class SinkWrapper(private val kind: Int, private val action: Any, private val sink: FlowSink) : FlowSink {
  constructor(sink: FlowSink, action: ItemAction) : this(1, action, sink)

  override suspend fun emit(value: Any?) {
    if (kind == 1) {
      sink.emit((action as ItemAction).apply(value))
    } else if ((action as SinkPredicate).test(value)) {
      sink.emit(value)
    } else {
      throw AbortFlowException(this)
    }
  }
}
