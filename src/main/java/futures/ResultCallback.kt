/*
 * Receives a future's value, or its unwrapped failure, from FutureUtils.addCallback.
 */
package futures

interface ResultCallback {
  fun handleResult(o: Any?)

  fun handleError(e: Throwable)
}
