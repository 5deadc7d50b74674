package flow

import helpers.CompletionAction

object FlowHelpers {
  // Runs the action for a failed flow; anything else it throws is added to the cause, which is rethrown.
  suspend fun invokeSafely(sink: ThrowingSink, action: CompletionAction, cause: Throwable) {
    try {
      action.run(sink, cause)
    } catch (e: Throwable) {
      if (e !== cause) cause.addSuppressed(e)
      throw cause
    }
  }

  // Collects the flow into the sink and returns its failure (null if it completed); the sink's own failures are rethrown.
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
      if (e === downstream) throw e
      return e
    }
    return null
  }
}
