/*
 * Throws CancellationException when the context holds a JobNode marked cancelled; with no JobNode
 * it returns.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

object ContextChecks {
  fun ensureActive(context: CoroutineContext) {
    if (context[JobNode]?.cancelled == true) throw CancellationException("Job was cancelled")
  }
}
