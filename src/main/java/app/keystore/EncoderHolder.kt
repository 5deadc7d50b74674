package app.keystore

import android.media.MediaFormat
import async.PendingResult
import encoder.MediaEncoder

// Kind 0: a video encoder session (kinds 1 and 2 are only held).
class EncoderHolder(@JvmField val kind: Int) {
  @JvmField var encoder: Any? = null
  @JvmField var surfaceState: Any? = SurfaceState.PENDING
  @JvmField var surface: Any? = null
  // Completes with the encoder once it may be released.
  @JvmField var readyFuture: Any? = null

  fun configure(format: MediaFormat?): PendingResult {
    val result = o1.ResolvableFuture()
    try {
      val created = MediaEncoder(format)
      encoder = created
      surface = created.codec.createInputSurface()
      if (surface != null) surfaceState = SurfaceState.READY
      readyFuture = o1.ResolvableFuture()
      result.complete(created)
    } catch (e: Exception) {
      result.completeExceptionally(e)
    }
    return result
  }
}
