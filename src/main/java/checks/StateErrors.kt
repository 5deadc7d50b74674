/*
 * Always throws IllegalStateException with the given message.
 */
package checks

object StateErrors {
  @JvmStatic
  fun fail(message: String) {
    throw IllegalStateException(message)
  }
}
