/*
 * snapshot builds a fresh MediaFormat copy, so callers cannot alter the held format.
 */
package encoder

import android.media.MediaFormat

class EncoderInfo(private val format: MediaFormat) {
  fun snapshot() = MediaFormat(format)
}
