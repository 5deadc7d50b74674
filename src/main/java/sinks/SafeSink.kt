package sinks

import coroutines.ContextChecks
import flow.FlowSink
import kotlin.coroutines.CoroutineContext

// The sink an action emits into: it checks the collecting context is still active, and takes no values after release().
class SafeSink(private val sink: FlowSink, private val context: CoroutineContext) : FlowSink {
  private var released = false

  override suspend fun emit(value: Any?) {
    check(!released) { "Emit after the action ended" }
    ContextChecks.ensureActive(context)
    sink.emit(value)
  }

  fun release() {
    released = true
  }
}
