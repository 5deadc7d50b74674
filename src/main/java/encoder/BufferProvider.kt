package encoder

import android.media.MediaCodec
import async.PendingResult
import shared.SharedExecutors

class BufferProvider(private val codec: MediaCodec) {
  // Completes once an input buffer frees: each try waits 10 ms, and the next runs on the shared
  // scheduler. IllegalStateException: the codec is stopped or released.
  fun acquireBuffer(): PendingResult {
    val result = o1.ResolvableFuture()
    tryAcquire(result)
    return result
  }

  private fun tryAcquire(result: o1.ResolvableFuture) {
    try {
      val index = codec.dequeueInputBuffer(10_000)
      if (index < 0) {
        SharedExecutors.scheduler().execute { tryAcquire(result) }
      } else {
        result.complete(InputBuffer(codec, index))
      }
    } catch (e: IllegalStateException) {
      result.completeExceptionally(e)
    }
  }
}
