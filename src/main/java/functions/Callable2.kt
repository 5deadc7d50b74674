/*
 * Two-argument call; TransformingSink passes a value and a continuation.
 */
package functions

interface Callable2 {
  fun invoke(p1: Any?, p2: Any?): Any?
}
