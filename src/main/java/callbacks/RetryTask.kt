/*
 * Sets the video encoder up again for the EncoderSetupTask the dispatcher carries as second, first
 * logging its retry count without changing it.
 */
package callbacks

import app.dispatch.TaskDispatcher
import app.keystore.EncoderSetupTask

// Kind 2: sets the video encoder up again.
class RetryTask(private val dispatcher: TaskDispatcher, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
  override fun run() {
    val task = dispatcher.second as EncoderSetupTask
    shared.Logger.debug("Recorder", "Retry setupVideo #" + task.retryCount)
    task.recorder.setupVideo(task)
  }
}
