package encoder

import android.media.MediaCodec
import async.PendingResult

class BufferProvider(private val codec: MediaCodec) {
  // IllegalStateException: no buffer freed up in 10 ms, or the codec is stopped.
  fun acquireBuffer(): PendingResult {
    val result = o1.h()
    try {
      val index = codec.dequeueInputBuffer(10_000)
      check(index >= 0) { "No free input buffer" }
      result.complete(InputBuffer(codec, index))
    } catch (e: IllegalStateException) {
      result.completeExceptionally(e)
    }
    return result
  }
}
