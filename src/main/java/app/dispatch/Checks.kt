/*
 * Throws IllegalStateException when a condition is false, or NullPointerException when a value is
 * null, each with the given message.
 */
package app.dispatch

// Precondition checks; the message comes first.
object Checks {
  @JvmStatic
  fun checkState(message: String?, condition: Boolean) {
    if (!condition) {
      throw IllegalStateException(message)
    }
  }

  @JvmStatic
  fun checkNotNull(message: String, value: Any?) {
    if (value == null) {
      throw NullPointerException(message)
    }
  }
}
