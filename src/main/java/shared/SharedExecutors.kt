/*
 * One single-thread scheduled executor, shared process-wide, whose thread is a daemon.
 */
package shared

import java.util.concurrent.Executors

object SharedExecutors {
  private val pool = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

  @JvmStatic
  fun scheduler() = pool
}
