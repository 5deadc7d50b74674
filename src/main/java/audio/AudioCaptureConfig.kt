/*
 * Standard sample rates in Hz, ascending from 8000 to 48000.
 */
package audio

object AudioCaptureConfig {
  @JvmField
  val SAMPLE_RATES = listOf(8000, 11025, 16000, 22050, 44100, 48000)
}
