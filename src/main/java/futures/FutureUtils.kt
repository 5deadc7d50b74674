/*
 * Connects PendingResult futures to callbacks. addCallback delivers a completed future's value or
 * its unwrapped failure on the given executor. nonCancellable returns a future fed from the source
 * through a fresh completer.
 */
package futures

import async.PendingResult
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FutureUtils {
  @JvmStatic
  fun addCallback(future: PendingResult, callback: ResultCallback, executor: Executor) {
    future.addListener(Runnable {
      val value = try {
        future.get()
      } catch (e: Throwable) {
        // ExecutionException is unwrapped so the callback sees the task's own failure; any other
        // throwable is passed as is.
        return@Runnable callback.handleError((e as? ExecutionException)?.cause ?: e)
      }
      callback.handleResult(value)
    }, executor)
  }

  // Cancelling the result leaves the source alone.
  @JvmStatic
  fun nonCancellable(future: PendingResult): PendingResult = o1.Completer().also { p0.FuturePropagation.propagate(false, future, it, e5.CameraXExecutors.directExecutor()) }.future
}
