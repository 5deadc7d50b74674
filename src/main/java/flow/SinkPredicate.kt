/*
 * Suspend test deciding whether SinkWrapper kind 0 passes a value on.
 */
package flow

fun interface SinkPredicate {
  suspend fun test(value: Any?): Boolean
}
