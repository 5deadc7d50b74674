package helpers

import flow.FlowSink

// Runs when a flow ends; cause is its failure, or null when it completed.
fun interface CompletionAction {
  suspend fun run(sink: FlowSink, cause: Throwable?)
}
