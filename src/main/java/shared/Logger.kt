package shared

import android.util.Log

// Log lines under a tag, one method for each level.
object Logger {
  @JvmStatic
  fun debug(tag: String, message: String) {
    Log.d(tag, message)
  }

  @JvmStatic
  fun warn(tag: String, message: String) {
    Log.w(tag, message)
  }

  @JvmStatic
  fun warnWithCause(tag: String, message: String, cause: Throwable) {
    Log.w(tag, message, cause)
  }

  @JvmStatic
  fun error(tag: String, message: String) {
    Log.e(tag, message)
  }
}
