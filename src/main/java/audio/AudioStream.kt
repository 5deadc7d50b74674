package audio

import android.media.AudioFormat
import android.media.AudioRecord
import common.AudioSettingsBuilder
import java.nio.ByteBuffer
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
    val n = record!!.read(buffer, buffer.remaining())
    if (n > 0) buffer.limit(buffer.position() + n)
    return AudioStream.Packet(n, System.nanoTime())
  }
}

class SilentStream : AudioStream {
  @JvmField val active = AtomicBoolean()

  override fun start() = active.set(true)

  override fun stop() = active.set(false)

  override fun read(buffer: ByteBuffer): AudioStream.Packet {
    for (i in buffer.position() until buffer.limit()) buffer.put(i, 0)
    return AudioStream.Packet(buffer.remaining(), System.nanoTime())
  }
}
