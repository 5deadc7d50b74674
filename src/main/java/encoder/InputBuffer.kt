/*
 * Wraps one dequeued codec input slot. Because of the closed flag's compare-and-set, only the
 * first of submit or cancel queues the slot.
 */
package encoder

import android.media.MediaCodec
import java.util.concurrent.atomic.AtomicBoolean

// A codec input slot: submit queues position..limit, cancel returns it empty.
class InputBuffer(private val codec: MediaCodec, private val index: Int) {
  @JvmField val closed = AtomicBoolean()
  @JvmField val byteBuffer = codec.getInputBuffer(index)!!
  private var timeUs = 0L

  fun setPresentationTimeUs(us: Long) {
    timeUs = us
  }

  fun submit() {
    // The length is remaining, which is limit minus position: position 4 and limit 20 queue 16
    // bytes from offset 4.
    if (closed.compareAndSet(false, true)) codec.queueInputBuffer(index, byteBuffer.position(), byteBuffer.remaining(), timeUs, 0)
  }

  fun cancel() {
    if (closed.compareAndSet(false, true)) codec.queueInputBuffer(index, 0, 0, 0, 0)
  }
}
