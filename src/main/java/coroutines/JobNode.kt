package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

// The job of a coroutine context; once cancelled, ContextChecks.ensureActive throws in it.
class JobNode : AbstractCoroutineContextElement(Key) {
  @Volatile
  var cancelled = false

  companion object Key : CoroutineContext.Key<JobNode>
}
