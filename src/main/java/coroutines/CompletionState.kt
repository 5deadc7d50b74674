/*
 * EMPTY is a unique object, told apart from real values only by identity.
 */
package coroutines

object CompletionState {
  val EMPTY = Any()
}
