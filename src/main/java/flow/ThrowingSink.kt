package flow

// The sink of a flow that already failed: emitting throws that failure.
class ThrowingSink(private val error: Throwable) : FlowSink {
  override suspend fun emit(value: Any?) = throw error
}
