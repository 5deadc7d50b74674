/*
 * A recording's output path and persistence flag, with its byte count so far and an optional
 * listener that postEvent calls only when notify is true.
 */
package app.keystore

import java.util.function.Consumer

// finalError: the error code it was finalized with.
class Recording(@JvmField val outputOptions: String, @JvmField val persistent: Boolean) {
  @JvmField var listener: Consumer<StatusChangeEvent>? = null
  @JvmField var recordedBytes = 0L
  @JvmField var finalError: Int? = null

  fun postEvent(event: StatusChangeEvent, notify: Boolean) {
    if (notify) listener?.accept(event)
  }
}
