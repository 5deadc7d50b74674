/*
 * Pairs a recorder with a retry limit, counting retries and holding the scheduled next try.
 */
package app.keystore

import java.util.concurrent.ScheduledFuture

class EncoderSetupTask(@JvmField val recorder: VideoRecorder, @JvmField val maxRetries: Int) {
  @JvmField var retryCount = 0
  @JvmField var retryFuture: ScheduledFuture<*>? = null
}
