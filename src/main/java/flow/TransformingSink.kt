package flow

import functions.Callable2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import refs.MutableFlag

// Drops values while the suspend predicate (called as a Callable2 with a continuation) holds,
// then passes on the first that fails it and everything after.
class TransformingSink(private val passing: MutableFlag, private val sink: FlowSink, private val predicate: Callable2) : FlowSink {
  override suspend fun emit(value: Any?) {
    if (!passing.value) {
      if (suspendCoroutineUninterceptedOrReturn<Any?> { predicate.invoke(value, it) } as Boolean) return
      passing.value = true
    }
    sink.emit(value)
  }
}
