/*
 * Audio sources that read PCM into a ByteBuffer and report the byte count with a nanosecond
 * timestamp: MicStream reads from an AudioRecord, while SilentStream writes zeros and paces itself
 * to real time.
 */
package audio

import android.media.AudioFormat
import android.media.AudioRecord
import common.AudioSettingsBuilder
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

// read writes at the position, keeps it, and sets the limit after the bytes read.
interface AudioStream {
  @Throws(AudioStreamException::class)
  fun start()

  fun stop()

  fun read(buffer: ByteBuffer): Packet

  class Packet(@JvmField val size: Int, @JvmField val timestampNs: Long)
}

class MicStream(private val settings: AudioSettingsBuilder) : AudioStream {
  private var record: AudioRecord? = null

  override fun start() {
    val s = settings
    val channels = if (s.channelCount == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO
    try {
      // Doubles the platform minimum: a minimum of 3840 bytes gives a 7680-byte buffer.
      val size = AudioRecord.getMinBufferSize(s.captureSampleRate, channels, s.sourceFormat) * 2
      record = AudioRecord(s.source, s.captureSampleRate, channels, s.sourceFormat, size).apply { startRecording() }
    } catch (e: RuntimeException) {
      throw AudioStreamException(e.message, e)
    }
  }

  override fun stop() {
    record?.release()
    record = null
  }

  override fun read(buffer: ByteBuffer): AudioStream.Packet {
    // AudioRecord.read gives a byte count or a negative error code; only a positive count moves
    // the limit, and the packet carries n even when negative.
    val n = record!!.read(buffer, buffer.remaining())
    if (n > 0) buffer.limit(buffer.position() + n)
    return AudioStream.Packet(n, System.nanoTime())
  }
}

class SilentStream(private val settings: AudioSettingsBuilder) : AudioStream {
  @JvmField val active = AtomicBoolean()
  private var endNs = 0L

  override fun start() {
    active.set(true)
    endNs = System.nanoTime()
  }

  override fun stop() = active.set(false)

  // Returns, as the microphone would, once the time the silence covers has passed, stamped with that time.
  override fun read(buffer: ByteBuffer): AudioStream.Packet {
    // Absolute puts zero every byte from position to limit without moving the position.
    for (i in buffer.position() until buffer.limit()) buffer.put(i, 0)
    val s = settings
    val bytesPerSample = when (s.sourceFormat) {
      AudioFormat.ENCODING_PCM_8BIT -> 1
      AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
      AudioFormat.ENCODING_PCM_32BIT, AudioFormat.ENCODING_PCM_FLOAT -> 4
      else -> 2
    }
    // Advances endNs by the time the remaining bytes cover: 1920 bytes of 16-bit mono at 48000 Hz
    // is 1920 × 10^9 / 96000 = 20,000,000 ns, or 20 ms.
    endNs += buffer.remaining() * 1_000_000_000L / (s.captureSampleRate * s.channelCount * bytesPerSample)
    // A zero or negative wait, when reads fall behind, returns at once.
    TimeUnit.NANOSECONDS.sleep(endNs - System.nanoTime())
    return AudioStream.Packet(buffer.remaining(), endNs)
  }
}
