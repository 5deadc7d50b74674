package flow

import coroutines.JobNode
import helpers.CompletionAction
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext

object FlowHelpers {
  // Runs the action for a failed flow; an error of its own is thrown with the cause added to it as suppressed.
  suspend fun invokeSafely(sink: ThrowingSink, action: CompletionAction, cause: Throwable) {
    try {
      action.run(sink, cause)
    } catch (e: Throwable) {
      if (e !== cause) e.addSuppressed(cause)
      throw e
    }
  }

  // Collects the flow into the sink and returns its failure (null if it completed); the sink's own failures and a cancelled job's are rethrown.
  suspend fun catchErrors(flow: DataFlow, sink: FlowSink): Throwable? {
    var downstream: Throwable? = null
    try {
      flow.runSuspend {
        try {
          sink.emit(it)
        } catch (e: Throwable) {
          downstream = e
          throw e
        }
      }
    } catch (e: Throwable) {
      if (e === downstream || e is CancellationException && coroutineContext[JobNode]?.cancelled == true) throw e
      return e
    }
    return null
  }
}
