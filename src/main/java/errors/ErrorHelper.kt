package errors

import java.security.GeneralSecurityException

// Each helper throws; the code after a call is never reached.
object ErrorHelper {
  @JvmStatic
  fun securityFailure(message: String) {
    throw GeneralSecurityException(message)
  }

  @JvmStatic
  fun securityFailureFor(message: String, value: Any) {
    throw GeneralSecurityException(message + value)
  }

  @JvmStatic
  fun nullArgument(message: String) {
    throw IllegalArgumentException(message)
  }
}
