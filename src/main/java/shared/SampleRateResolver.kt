package shared

import android.media.AudioFormat.*
import android.media.AudioRecord
import android.util.Rational
import audio.AudioCaptureConfig
import kotlin.math.abs

object SampleRateResolver {
  // The rate, or the nearest common one the device records at; encode rate = capture / ratio.
  @JvmStatic
  fun resolve(rate: Int, channels: Int, ratio: Rational?): h1.CaptureEncodeRates {
    val ok = { r: Int -> AudioRecord.getMinBufferSize(r, if (channels == 1) CHANNEL_IN_MONO else CHANNEL_IN_STEREO, ENCODING_PCM_16BIT) > 0 }
    val capture = if (ok(rate)) rate else AudioCaptureConfig.SAMPLE_RATES.filter(ok).minByOrNull { abs(it - rate) } ?: rate
    return h1.CaptureEncodeRates(capture, if (ratio == null) capture else (capture / ratio.toDouble()).toInt())
  }
}
