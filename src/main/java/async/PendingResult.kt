/*
 * A Future that can also register a listener to run on a given executor.
 */
package async

import java.util.concurrent.Executor
import java.util.concurrent.Future

interface PendingResult : Future<Any?> {
  fun addListener(listener: Runnable, executor: Executor)
}
