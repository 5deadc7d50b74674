/*
 * Robolectric tests for the camera recording code: audio settings resolution, the video recorder's
 * encoder setup and release, audio capture into a codec's input buffers, encoded-frame callbacks
 * and muxing, future bridging, a handler-scheduled future and an observable wrapper. Most tests
 * hand callbacks to `direct`, which runs each task on the calling thread, so results can be
 * asserted as soon as a call returns. Work posted to the main looper runs only when the test
 * advances the shadow `main`. In audioBuffer, capture work goes into a deque and the test runs it
 * one task at a time, so the test sets the order of capture steps.
 */
package jobs.camera

import android.media.*
import android.os.Handler
import android.os.Looper
import android.util.Rational
import app.dispatch.TaskDispatcher
import app.keystore.*
import app.keystore.RecorderState.*
import audio.AudioCapture
import common.AudioSettingsBuilder
import encoder.*
import encoder.MediaEncoder.State
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.*
import java.nio.ByteBuffer
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class CameraTest {
  // Runs each Runnable inline on the caller's thread, so recorder and capture callbacks have
  // finished before the next assertion.
  private val direct = Executor { it.run() }
  // Tasks posted to a main-looper Handler wait here until the test calls idle or idleFor.
  private val main = shadowOf(Looper.getMainLooper())
  // The same 320x240 AVC format serves the recorder, the encoder and the real codec in videoData.
  private fun video() = MediaFormat.createVideoFormat("video/avc", 320, 240).apply { setInteger("bitrate", 9) }
  // Flattens the five settings in a fixed order so one assertEquals checks them all; any result
  // that is not an AudioSettingsBuilder fails with ClassCastException.
  private fun all(x: Any?) = (x as AudioSettingsBuilder).run { listOf(source, sourceFormat, channelCount, captureSampleRate, encodeSampleRate) }
  // Every recorder starts with an active source and a video format; single tests then override
  // state, source or format before setup.
  private fun rec(s: RecorderState, p: Recording? = null) = VideoRecorder(direct).apply {
    videoFormat = video(); state = s; pendingRecording = p; sourceState = SourceState.ACTIVE
  }
  // Uses 0 as the task's second argument; encoderSetup passes 1 when it expects one scheduled
  // retry.
  private fun up(r: VideoRecorder) = r.apply { setupVideo(EncoderSetupTask(this, 0)) }
  // handle maps success to a null throwable and failure to its cause, so get returns the error
  // instead of throwing it.
  private fun err(f: o1.ResolvableFuture) = f.handle { _, t -> t }.get()

  // With a 48000 Hz stereo profile and ratio 2/1, the capture rate stays 48000 and the encode rate
  // is halved to 24000.
  @Test fun audioSettings() {
    val p = k0.AudioProfile().apply { sampleRate = 48000; channelCount = 2 }
    assertEquals(listOf(5, 2, 2, 48000, 24000), all(KeyStoreCipher(AudioSpecSource(), p, Rational(2, 1)).get()))
    // A sample rate of 3 is not used as given: both expected rates become 8000.
    p.sampleRate = 3
    assertEquals(listOf(5, 2, 2, 8000, 8000), all(KeyStoreCipher(AudioSpecSource(), p, Rational(1, 1)).get()))
    // Built without a profile, the settings fall to one channel at 44100 Hz.
    assertEquals(listOf(5, 2, 1, 44100, 44100), all(TaskDispatcher(AudioSpecSource(), Rational(1, 1)).get()))
  }

  // With no pending recording, setup from CONFIGURING ends in IDLING; a pending recording becomes
  // the active one and its encoder starts, or is paused when the state is PENDING_PAUSED.
  @Test fun encoderSetup() {
    assertEquals(IDLING, up(rec(CONFIGURING)).state)
    val r = Recording("a", false)
    up(rec(PENDING_RECORDING, r)).run { assertSame(r, activeRecording); assertEquals(State.STARTED, videoEncoder.state) }
    up(rec(PENDING_PAUSED, r)).run { assertEquals(PAUSED, state); assertEquals(State.PAUSED, videoEncoder.state) }
    // With the source INACTIVE, setup does not start the recording; the recording is given
    // finalError 4.
    up(rec(PENDING_RECORDING, r).apply { sourceState = SourceState.INACTIVE })
    assertEquals(4, r.finalError)
    // A kept recording that is already PAUSED with needsStatusUpdate set gets exactly one status
    // event through its listener.
    val ev = ArrayList<StatusChangeEvent>()
    val kept = Recording("b", true).apply { listener = java.util.function.Consumer { ev.add(it) } }
    up(rec(PAUSED).apply { activeRecording = kept; needsStatusUpdate = true }).run { assertEquals(State.PAUSED, videoEncoder.state) }
    assertEquals(1, ev.size)
    // Without a video format, setup fails; get() blocks until the scheduled retry has run, after
    // which the recorder is in ERROR and the recording holds finalError 7.
    val v = rec(PENDING_RECORDING, r).apply { videoFormat = null }
    val t = EncoderSetupTask(v, 1)
    v.setupVideo(t) // fails, retried once
    t.retryFuture!!.get()
    assertEquals(ERROR, v.state)
    assertEquals(7, r.finalError)
  }

  // Completing readyFuture with the encoder releases it only while releaseFuture is still pending;
  // once releaseFuture is cancelled the encoder stays CONFIGURED. In both cases the recorder drops
  // its videoEncoder.
  @Test fun encoderRelease() {
    for (live in listOf(true, false)) {
      val r = up(rec(CONFIGURING))
      val enc = r.videoEncoder
      // Scheduled an hour ahead so it never runs during the test; in the second pass it is
      // cancelled first.
      r.releaseFuture = shared.SharedExecutors.scheduler().schedule({}, 1, TimeUnit.HOURS).apply { if (!live) cancel(false) }
      (r.activeEncoderHolder.readyFuture as o1.ResolvableFuture).complete(enc)
      assertEquals(if (live) State.RELEASED else State.CONFIGURED, enc.state)
      assertNull(r.videoEncoder)
    }
  }

  @Test fun audioBuffer() {
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
      // Every read fills the requested n bytes with one constant non-zero byte, so the audio level
      // of microphone data does not change between reads.
      override fun readInDirectBuffer(b: ByteBuffer, n: Int, blocking: Boolean) = n.also { repeat(n) { b.put(0x40) } }
    })
    // The encoder is started so its codec hands out input buffers to the capture.
    val enc = MediaEncoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1)).apply { start() }
    val set = TaskDispatcher(AudioSpecSource(), Rational(1, 1)).get() as AudioSettingsBuilder
    set.captureSampleRate = 800_000 // the microphone can't start; 512 bytes of silence cover 320 µs
    // Capture posts its work here; step waits at most one second for the next task, and the !!
    // fails the test if none arrives.
    val tasks = LinkedBlockingDeque<Runnable>()
    val step = { tasks.poll(1, TimeUnit.SECONDS)!!.run() }
    val got = ArrayList<Any>()
    // Levels are scaled by 100 and rounded, and errors are stored as they are; both go into one
    // list so their order is checked too.
    val cap = AudioCapture(set, 2, tasks::add).apply {
      callbackExecutor = direct
      callback = object : AudioCapture.Callback {
        override fun onLevel(level: Double) { got.add(Math.round(level * 100)) }
        override fun onError(error: Throwable) { got.add(error) }
      }
    }
    cap.start(BufferProvider(enc.codec))
    repeat(2) { step() } // silence
    set.captureSampleRate = 44100
    step() // the microphone
    // After the microphone step, capture is neither retrying nor feeding silence.
    assertFalse(cap.retrying || cap.silentStream.active.get())
    cap.muted = true
    step()
    // No later step adds a level after this, so got keeps only the four levels from the steps
    // before.
    cap.lastLevelTimestamp = Long.MAX_VALUE
    repeat(6) { step() } // all 10 input buffers queued: the next request waits on the encoder
    Thread.sleep(30) // longer than 10 ms
    // Nothing was posted while the test slept: capture waits for a free input buffer rather than
    // polling.
    assertTrue(tasks.isEmpty())
    assertEquals(listOf<Any>(0L, 0L, 50L, 0L), got)
    // Each loop spins until an output buffer is ready; releasing it frees one input buffer, which
    // the next step uses.
    val out = List(2) {
      val info = MediaCodec.BufferInfo()
      var i = -1
      while (i < 0) i = enc.codec.dequeueOutputBuffer(info, 0)
      enc.codec.releaseOutputBuffer(i, false) // its input buffer frees
      info
    }
    assertEquals(512, out[0].size)
    assertEquals(320L, out[1].presentationTimeUs - out[0].presentationTimeUs)
    step() // a buffer freed: capture goes on
    cap.bufferProvider = BufferProvider(enc.codec) // stale request
    // The request made for the old provider is dropped and posts no further task.
    step()
    assertTrue(tasks.isEmpty())
    // Of the two errors passed to handleError, exactly one reaches onError, as got grows from four
    // entries to five.
    val td = TaskDispatcher(cap.bufferProvider, cap, 16, false)
    td.handleError(IllegalStateException())
    td.handleError(IOException())
    assertEquals(5, got.size)
  }

  // handleResult removes the frame from pendingFrames; handleError then fails the installed
  // completer with an EncodeException whose code is 1 for a CodecException and 0 for an
  // IOException.
  @Test fun encodedFrame() {
    val enc = MediaEncoder(video())
    val frame = object : EncodedFrame {}
    enc.pendingFrames.add(frame)
    val td = TaskDispatcher(frame, EncoderCallbackTask(enc), 3, false)
    td.handleResult(null)
    assertTrue(enc.pendingFrames.isEmpty())
    val i = from(Int::class.java, 0)
    // CodecException is built by reflection with two zero ints and an empty message.
    val ce = ReflectionHelpers.callConstructor(MediaCodec.CodecException::class.java, i, i, from(String::class.java, ""))
    for ((e, code) in listOf(ce to 1, IOException() to 0)) {
      // A fresh completer is installed for each error so each future is checked on its own.
      val c = o1.Completer()
      enc.callback = KeyStoreCipher(1, c, null, null, false)
      td.handleError(e)
      assertEquals(code, (err(c.future) as i1.EncodeException).code)
    }
  }

  // A real codec turns five 4-byte inputs into frames. Frame 2 is held in r.X while audio is
  // enabled; once audio is disabled, frame 3 starts the muxer, and after frame 4 eight bytes are
  // recorded and every frame is closed. n() completes the completer's future.
  @Test fun videoData() {
    val codec = MediaCodec.createEncoderByType("video/avc").apply { configure(video(), null, null, 1); start() }
    val r = VideoRecorder(direct).apply { videoEncoder = MediaEncoder(video()); audioEnabled = true }
    val rec = Recording(File.createTempFile("rec", ".mp4").path, false)
    val c = o1.Completer()
    val k = KeyStoreCipher(1, c, rec, r, false)
    // The output format goes in through p before any frame goes in through q.
    k.p(a1.d_2(video(), 0))
    val f = List(5) {
      // Flag 1 is MediaCodec's key-frame flag, so frames 1 to 3 are key frames and frames 0 and 4
      // are not.
      codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 4, 0, if (it % 4 == 0) 0 else 1)
      val info = MediaCodec.BufferInfo()
      var i = -1
      while (i < 0) i = codec.dequeueOutputBuffer(info, 0)
      i1.EncodedFrameImpl(codec, i, info)
    }
    k.q(f[0])
    k.q(f[1]) // waits for audio
    k.q(f[2])
    assertSame(f[2], r.X)
    r.audioEnabled = false
    k.q(f[3]) // starts the muxer
    k.q(f[4])
    // Eight bytes are two of the 4-byte frames.
    assertEquals(8L, rec.recordedBytes)
    assertTrue(f.all { it.closed.isDone })
    k.n()
    assertTrue(c.future.isDone)
  }

  // A value passes through to the completer; cancellation becomes a failure whose message starts
  // with the "S" label; an exceptional completion leaves a null result.
  @Test fun futureBridge() {
    fun bridge(end: (o1.ResolvableFuture) -> Unit) = o1.Completer().also { c ->
      val src = o1.ResolvableFuture()
      futures.FutureUtils.addCallback(src, KeyStoreCipher(src, c, "S"), direct)
      end(src)
    }.future
    assertEquals(5, bridge { it.complete(5) }.get())
    assertEquals("S cancelled.", (err(bridge { it.cancel(true) }) as Throwable).message)
    assertNull(bridge { it.completeExceptionally(IOException()) }.get())
  }

  // f runs after 1 s and g, due at 5 s, is cancelled first; idling 2 s runs f, and an empty queue
  // afterwards shows that cancelling g also removed its posted callback.
  @Test fun scheduledFuture() {
    val h = Handler(Looper.getMainLooper())
    val call = Callable { "done" }
    val f = o0.HandlerScheduledFuture(h, 1000, call)
    val g = o0.HandlerScheduledFuture(h, 5000, call)
    g.future.cancel(true)
    main.idleFor(2, TimeUnit.SECONDS)
    assertEquals("done", f.future.get())
    assertTrue(main.nextScheduledTaskTime.isZero)
    // f returns a label made of the class name and the callable's toString.
    assertEquals("HandlerScheduledFuture-$call", KeyStoreCipher(g, h, call, 0).f(o1.Completer()))
  }

  // Value 1 is posted before a is added, yet a still receives it once the main looper idles. b
  // joins after 2 and gets only 2. After both are removed, 3 reaches no observer, but e() still
  // yields 3.
  @Test fun observable() {
    val obs = KeyStoreCipher(22)
    val v = obs.primary as androidx.lifecycle.MutableLiveData
    val got = ArrayList<String>()
    val a = k0.Observer { got.add("a$it") }
    val b = k0.Observer { got.add("b$it") }
    v.post(1)
    obs.h(direct, a)
    main.idle()
    v.post(2)
    main.idle()
    obs.h(direct, b)
    obs.d(a)
    obs.d(b)
    v.post(3)
    main.idle()
    assertEquals(listOf("a1", "a2", "b2"), got)
    assertEquals(3, obs.e().get())
  }
}
