package sinks

import kotlin.coroutines.cancellation.CancellationException

// Thrown by a sink (the owner) that wants no more values.
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
