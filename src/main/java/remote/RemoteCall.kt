package remote

// Identifies a registered listener: the listener itself and its type name.
data class CallbackKey(val listener: Any, val typeName: String)

// A call made on a connected client, completing the given task.
interface RemoteAction {
  fun accept(o: Any?, o1: Any?)
}
