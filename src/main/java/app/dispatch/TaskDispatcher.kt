/*
 * A single class plays many unrelated roles, chosen by the integer kind, with first and second
 * holding the objects each role works on. Its interface methods branch on kind, and some roles
 * reach several methods: recorder encoder setup and release, audio input buffers and encoded-frame
 * bookkeeping use both handleResult and handleError. Other roles register location updates, load
 * stored events with their metadata, chain flow operators, forward key events over a channel,
 * route PRF input by size, register primitives, toggle emoji processing, look up motion events,
 * discover transport backends and deliver font results. A kind 4 setup result creates a kind 2
 * dispatcher, which later receives the release outcome for the same encoder holder. second is
 * mutable, and getBackendFactory fills it in on first use.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.BaseBundle
import android.os.Build
import android.preference.PreferenceManager
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.util.LongSparseArray
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import app.keystore.AudioSpecSource
import app.keystore.CallbackHolder
import app.keystore.KeyStoreCipher
import app.keystore.EncoderHolder
import app.keystore.EncoderSetupTask
import app.keystore.RecorderState
import app.keystore.Recording
import app.keystore.SourceState
import app.keystore.StatusChangeEvent
import app.keystore.SurfaceState
import app.keystore.VideoRecorder

import audio.AudioCapture
import audio.AudioCaptureConfig
import audio.AudioStream
import audio.AudioStreamException

import binder.RemoteStub

import callbacks.CallbackAdapter
import callbacks.RetryTask
import callbacks.RunnableTask

import channels.InputPluginChannel
import channels.KeyEventMessenger

import checks.StateErrors

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.location.LocationRequest

import common.AudioSettingsBuilder
import common.InstanceSource
import common.ItemAction
import common.MetadataBuilder

import compat.ApiHelper

import coroutines.CompletionState
import coroutines.ContextChecks
import coroutines.JobNode

import crypto.SizedPrf

import di.ContextHolder
import di.InstanceProvider

import emoji.EmojiKeyListener
import emoji.EmojiTextWatcher

import encoder.BufferProvider
import encoder.EncodedFrame
import encoder.EncoderCallbackTask
import encoder.EncoderInfo
import encoder.EncoderListener
import encoder.InputBuffer
import encoder.MediaEncoder

import errors.ErrorHelper

import features.ApiFeature
import features.TickSource

import flow.DataFlow
import flow.FlowHelpers
import flow.FlowSink
import flow.SinkPredicate
import flow.SinkWrapper
import flow.ThrowingSink
import flow.TransformingSink

import fontload.CallbackExecutor
import fontload.FontFailureTask
import fontload.FontResult

import fonts.FontCallback

import functions.Callable2

import futures.DeferredTask
import futures.FutureUtils
import futures.ResultCallback

import guard.TransactionBlock

import helpers.CompletionAction
import helpers.EditTextHelper
import helpers.StartAction

import input.KeyHandledCallback
import input.KeyResponder
import input.MotionEventId

import internal.StoreHolder

import io.flutter.plugin.platform.t_2

import keys.CombiningCharTracker

import lambdas.SuspendLambdaBase

import location.LocationCallbackWrapper
import location.LocationClient
import location.LocationReceiver
import location.LocationRequestWrapper
import location.LocationService
import location.LocationUpdateRequest
import location.ParcelUtils
import location.ResultCallbackStub
import location.StatusCallback

import locks.LockMarkers

import async.PendingResult

import model.EventContext

import prf.LargeInputPrf
import prf.SmallInputPrf

import proto.KeysetMessage

import readers.MetadataCursorReader

import refs.MutableFlag

import remote.CallbackKey
import remote.RemoteAction

import shared.CameraModule
import shared.Logger
import shared.SampleRateResolver
import shared.SharedExecutors

import sinks.AbortFlowException
import sinks.SafeSink

import state.ErrorHandler
import state.StateSource

import storage.DbFunction
import storage.EventStore
import storage.MetadataEntry
import storage.StoredEvent

import support.EmojiLoader
import support.ListenerRef

import tasks.TaskCompletion

import transport.TransportModule

import upload.UploadScheduler

import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.ShortBufferException

import kotlin.coroutines.coroutineContext

// kind selects which of the many roles this instance plays; first and second hold that role's state.
class TaskDispatcher(@JvmField val kind: Int, second: Any?, first: Any?) : LongValueSource, ResultCallback, DataFlow,
  InstanceProvider, RemoteAction, KeyResponder, TransactionBlock, ValueSupplier, DbFunction,
  EncoderListener, SizedPrf {

  /**
   * The role's primary object, fixed at construction; each method casts it to the type its kind
   * expects.
   */
  @JvmField
  val first: Any? = first

  /**
   * Mutable so that getBackendFactory can replace a null value with the parsed backend map and
   * reuse it on later calls.
   */
  @JvmField
  var second: Any? = second

  // kind 19 tracks motion events by id; every other kind starts with two empty maps.
  constructor(kind: Int) : this(
    kind,
    if (kind == 19) PriorityQueue<Any>() else HashMap<Any, Any>(),
    if (kind == 19) LongSparseArray<Any>() else HashMap<Any, Any>()
  )

  /**
   * Takes first before second and forwards them to the primary constructor in its (kind, second,
   * first) order; the trailing flag is ignored.
   */
  constructor(first: Any?, second: Any?, kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(kind, second, first)

  /**
   * Kind 17 pairs the builder with a new EncoderHolder(1), then runs CameraModule.init() after the
   * fields are set.
   */
  constructor(builder: MetadataBuilder) : this(17, EncoderHolder(1), builder) {
    CameraModule.init()
  }

  /**
   * Kind 20 keeps the cipher as first and a new EncoderHolder(2) as second, then runs
   * TransportModule.init().
   */
  constructor(handler: KeyStoreCipher) : this(20, EncoderHolder(2), handler) {
    TransportModule.init()
  }

  /**
   * Kind 18 gets its own CombiningCharTracker, so combining state carries across every key event
   * passed to dispatchKeyEvent on this instance.
   */
  constructor(messenger: KeyEventMessenger) : this(18, CombiningCharTracker(), messenger)

  /**
   * Kind 23 stores the rational as second; get() passes it to SampleRateResolver when it builds
   * audio settings.
   */
  constructor(source: AudioSpecSource, rational: Rational) : this(23, rational, source)

  /**
   * Kind 29 keeps the input method manager as first and the view as second, prepares the view on
   * API 33 and above, and installs this instance as the channel's handler.
   */
  constructor(view: View, inputMethodManager: InputMethodManager, channel: InputPluginChannel) : this(29, view, inputMethodManager) {
    if (Build.VERSION.SDK_INT >= 33) {
      ApiHelper.prepareView(view)
    }
    channel.handler = this
  }

  /**
   * Kind 25 keeps a new EditTextHelper for the same EditText as second; setEnabled and
   * wrapKeyListener read it from there.
   */
  constructor(editText: EditText) : this(25, EditTextHelper(editText), editText)

  /**
   * Kind 14 takes copies of both registry maps, so registerPrimitive adds to this instance's
   * constructor map (first) and leaves the registry's own maps unchanged.
   */
  constructor(registry: PrimitiveRegistry) : this(14, HashMap(registry.wrappers), HashMap(registry.constructors))

  /**
   * Kind 12 starts with second null; getBackendFactory uses that null as its signal to read the
   * backend metadata.
   */
  constructor(context: Context) : this(12, null, context)

  /**
   * Kind 5 stores the keyset name as second and the preferences editor as first; openEditor throws
   * before anything is stored if the name is null.
   */
  constructor(context: Context, keysetName: String?, prefFileName: String?) : this(
    5,
    keysetName,
    openEditor(context, keysetName, prefFileName)
  )

  /**
   * The action is stored as a SuspendLambdaBase; the kind 9 branch of runSuspend casts it back to
   * Callable2 for its TransformingSink.
   */
  constructor(flow: DataFlow, action: Callable2) : this(9, action as SuspendLambdaBase, flow)

  /**
   * Kind 22 starts with LockMarkers.UNLOCKED as second.
   */
  constructor(node: JobNode) : this(22, LockMarkers.UNLOCKED, node) {
    CompletionState.EMPTY
  }

  /**
   * Receives successful results from the futures this instance was attached to; kind picks the
   * meaning of o, and every kind other than 2, 4 and 16 treats it as an encoded frame's
   * completion.
   */
  override fun handleResult(o: Any?) {
    when (kind) {
      // Kind 2 runs once the holder's ready future completes; first is the holder that produced
      // the encoder and second is the recorder.
      2 -> {
        val encoder = o as MediaEncoder?
        val recorder = second as VideoRecorder
        Logger.debug("Recorder", "VideoEncoder can be released: $encoder")
        if (encoder != null) {
          val releaseFuture = recorder.releaseFuture
          // cancel(false) returns true only while the release future is still pending, so the
          // encoder is released here only when that future is stopped and this encoder is still
          // the recorder's current one.
          if (releaseFuture != null && releaseFuture.cancel(false)) {
            val current = recorder.videoEncoder
            if (current != null && current === encoder) {
              VideoRecorder.releaseEncoder(current)
            }
          }
          // Afterwards the holder is recorded as released, the recorder's surface is cleared, and
          // its mode is re-evaluated from whether a persistent recording is in progress.
          recorder.releasedEncoderHolder = first as EncoderHolder
          recorder.onSurfaceUpdated(null)
          recorder.onRecordingModeChanged(recorder.isPersistentRecordingInProgress())
        }
      }
      // Kind 4 handles a new video encoder; second is the setup task and first is the holder that
      // built it.
      4 -> {
        val encoder = o as MediaEncoder?
        Logger.debug("Recorder", "VideoEncoder is created. $encoder")
        if (encoder != null) {
          val task = second as EncoderSetupTask
          // Both checks require that this holder is still the recorder's active one and that no
          // encoder has been assigned yet.
          Checks.checkState(null, task.recorder.activeEncoderHolder === first as EncoderHolder)
          Checks.checkState(null, task.recorder.videoEncoder == null)
          val recorder = task.recorder
          val holder = first as EncoderHolder
          val created = holder.encoder as MediaEncoder
          recorder.videoEncoder = created
          recorder.encoderInfoState.post((created.encoderInfo as EncoderInfo).snapshot())
          val format = recorder.videoEncoder.format
          if (format.containsKey("bitrate")) {
            format.getInteger("bitrate")
          }
          // The holder's surface is passed on only in the READY state; in any other state the
          // recorder gets a null surface.
          val surface: Surface? = if (holder.surfaceState as SurfaceState != SurfaceState.READY) {
            null
          } else {
            holder.surface as Surface
          }
          recorder.activeSurface = surface
          recorder.onSurfaceUpdated(surface)
          // Attaches a kind 2 dispatcher to a non-cancellable view of the ready future, so the
          // release branch above later runs on the recorder executor with this same holder.
          FutureUtils.addCallback(
            FutureUtils.nonCancellable(holder.readyFuture as PendingResult),
            TaskDispatcher(2, recorder, holder),
            recorder.executor
          )
          // The decision is made under the recorder lock and acted on after it, so the recorder
          // methods below run without holding the lock.
          val configured = task.recorder
          var toStart: Recording? = null
          var toFinalize: Recording? = null
          var paused = false
          var finalizeError = 0
          var startEncoder = false
          synchronized(configured.lock) {
            val ordinal = configured.state.ordinal
            // Ordinal 0 moves to IDLING. Ordinals 1 and 2 act only when nothing is in progress: an
            // inactive source finalizes the pending recording with code 4, and otherwise the
            // pending recording is made active. Ordinal 2 marks it paused.
            when (ordinal) {
              0 -> configured.setState(RecorderState.IDLING)
              1, 2 -> {
                paused = ordinal == 2
                if (configured.inProgressRecording == null) {
                  if (configured.sourceState == SourceState.INACTIVE) {
                    toFinalize = configured.pendingRecording
                    configured.pendingRecording = null
                    configured.clearPendingState()
                    VideoRecorder.PENDING_STATES
                    finalizeError = 4
                  } else {
                    toStart = configured.makePendingActive(configured.state)
                  }
                }
              }
              3, 7 -> throw AssertionError("Incorrectly invoke onConfigured() in state " + configured.state)
              // Ordinals 4 and 5 require a persistent recording in progress and restart the
              // encoder for it; ordinal 5 means it resumes paused.
              4, 5 -> {
                paused = ordinal == 5
                Checks.checkState(
                  "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                  configured.isPersistentRecordingInProgress()
                )
                startEncoder = true
              }
              6 -> throw AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.")
              8 -> Logger.error("Recorder", "onConfigured() was invoked when the Recorder had encountered error")
              else -> {}
            }
          }
          // At most one branch runs, and restarting the encoder takes priority. The status change
          // event is posted once, and clearing needsStatusUpdate stops it being posted again.
          if (startEncoder) {
            configured.beginRecording(configured.activeRecording, true)
            configured.videoEncoder.start()
            if (configured.needsStatusUpdate) {
              val recording = configured.activeRecording
              val options = recording.outputOptions
              val stats = configured.currentStats()
              recording.postEvent(StatusChangeEvent(options, stats), true)
              configured.needsStatusUpdate = false
            }
            if (paused) {
              configured.videoEncoder.pause()
            }
          } else if (toStart != null) {
            configured.startPendingRecording(toStart!!, paused)
          } else if (toFinalize != null) {
            configured.finalizeRecording(toFinalize!!, finalizeError)
          }
        }
      }
      // Kind 16 fills one audio input buffer; second is the capture and first is the buffer
      // provider that was current when the request was made.
      16 -> {
        val buffer = o as InputBuffer
        val capture = second as AudioCapture
        val started = capture.started
        val silentStream = capture.silentStream
        var stream: AudioStream = silentStream
        val micStream = capture.micStream
        // A buffer from a provider that is no longer current, or that arrives after capture stops,
        // is cancelled at the bottom without reading.
        if (started && capture.bufferProvider === first as BufferProvider) {
          // While retrying, reads come from the silent stream. Once retryIntervalNanos has passed
          // since retryStartNanos, the microphone is started again; success stops the silent
          // stream, and failure restarts the wait. Example: with a 1 s interval, a buffer 0.4 s
          // after a failure makes no attempt.
          if (capture.retrying) {
            Checks.checkState(null, capture.retryStartNanos > 0L)
            if (System.nanoTime() - capture.retryStartNanos >= capture.retryIntervalNanos) {
              Checks.checkState(null, capture.retrying)
              try {
                micStream.start()
                Logger.debug("AudioSource", "Retry start AudioStream succeed")
                silentStream.stop()
                silentStream.active.set(false)
                capture.retrying = false
              } catch (e: AudioStreamException) {
                Logger.warnWithCause("AudioSource", "Retry start AudioStream failed", e)
                capture.retryStartNanos = System.nanoTime()
              }
            }
          }
          if (!capture.retrying) {
            stream = micStream
          }
          // A buffer that is already closed reports an error through StateErrors, and no next
          // buffer is requested.
          if (!buffer.closed.get()) {
            val byteBuffer = buffer.byteBuffer
            val result = stream.read(byteBuffer)
            val size = result.size
            val timestamp = result.timestampNs
            if (size > 0) {
              // When muted, the bytes just read are overwritten with zeros from silenceBytes,
              // which grows to at least size. The limit then ends at the written data and the
              // position returns to its start, so the level scan and the final limit both measure
              // from that start.
              if (capture.muted) {
                val silence = capture.silenceBytes
                if (silence == null || silence.size < size) {
                  capture.silenceBytes = ByteArray(size)
                }
                val position = byteBuffer.position()
                byteBuffer.put(capture.silenceBytes, 0, size)
                byteBuffer.limit(byteBuffer.position()).position(position)
              }
              val executor = capture.callbackExecutor
              // The level is updated only when the timestamp has advanced at least 200 since the
              // last update, and only if a callback executor is set.
              if (executor != null && timestamp - capture.lastLevelTimestamp >= 200L) {
                capture.lastLevelTimestamp = timestamp
                val callback = capture.callback
                // Format 2 is 16-bit PCM, so the level is the peak absolute sample divided by
                // 32767. Example: a peak of 16384 gives about 0.5.
                if (capture.audioFormat == 2) {
                  val asShortBuffer = byteBuffer.asShortBuffer()
                  var max = 0.0
                  while (asShortBuffer.hasRemaining()) {
                    max = java.lang.Math.max(max, java.lang.Math.abs(asShortBuffer.get().toDouble()))
                  }
                  capture.audioLevel = max / 32767.0
                  if (callback != null) {
                    executor.execute(RunnableTask(13, capture, callback))
                  }
                }
              }
              // Exposes exactly the bytes read and converts the nanosecond timestamp to
              // microseconds before submitting; 1,500,000 ns becomes 1500 µs.
              byteBuffer.limit(byteBuffer.position() + size)
              buffer.setPresentationTimeUs(timestamp / 1000L)
              buffer.submit()
            } else {
              Logger.warn("AudioSource", "Unable to read data from AudioStream.")
              buffer.cancel()
            }
            // Asks for the next buffer whether this one was submitted or cancelled, which keeps
            // the read loop going.
            capture.sendNextBuffer()
          } else {
            StateErrors.fail("The buffer is submitted or canceled.")
          }
        } else {
          buffer.cancel()
        }
      }
      else -> {
        // For other kinds a completed encoded frame is dropped from the encoder's pending set; the
        // result itself carries no value.
        o as Void?
        (second as EncoderCallbackTask).encoder.pendingFrames.remove(first as EncodedFrame)
      }
    }
  }

  /**
   * Registers a location request for the listener in the callback holder. It uses a
   * callback-capable transaction (code 88) when the client offers that feature at version 1 or
   * above, and an update-request transaction (code 59) otherwise.
   */
  override fun accept(o: Any?, o1: Any?) {
    val taskSource = o1 as TaskCompletion
    val client = o as LocationClient
    val holder = first as CallbackHolder
    val request = second as LocationRequest
    val ref = holder.currentRef()
    val key = ref.key as CallbackKey
    Objects.requireNonNull(key)
    val features = client.availableFeatures()
    var supportsCallback = false
    // The scan stops at the first feature with the matching name, whatever its version.
    if (features != null) {
      for (feature in features) {
        if ("location_updates_with_callback" == feature.name) {
          if (feature.version() >= 1L) {
            supportsCallback = true
          }
          break
        }
      }
    }
    synchronized(client.listeners) {
      var existing = client.listeners[key] as LocationCallbackWrapper?
      var wrapper: LocationCallbackWrapper
      // On the update-request path an existing wrapper is reused: its holder is pointed at the new
      // listener ref, and the old ref's listener and key are cleared. On the callback path a new
      // wrapper replaces the entry, and the previous one goes to LocationReceiver.
      if (existing != null && !supportsCallback) {
        val callbackHolder = existing.holder
        synchronized(callbackHolder) {
          val current = callbackHolder.ref as ListenerRef
          if (current !== ref) {
            current.listener = null
            current.key = null
            callbackHolder.ref = ref
          }
          wrapper = existing!!
          existing = null
        }
      } else {
        wrapper = LocationCallbackWrapper(holder)
        client.listeners[key] = wrapper
      }
      if (supportsCallback) {
        val stub: RemoteStub = client.service() as LocationService
        // The tag joins the key's type name and the listener's identity hash in decimal, for
        // example "Listener@12345"; both paths build it the same way.
        val identityHashCode = System.identityHashCode(key.listener)
        val tag = key.typeName + "@" + identityHashCode
        val receiver = LocationReceiver(2, existing, wrapper, null, tag)
        val callback = StatusCallback(null, taskSource)
        val parcel = stub.obtainData()
        ParcelUtils.writeParcelable(parcel, receiver)
        ParcelUtils.writeParcelable(parcel, request)
        parcel.writeStrongBinder(callback)
        stub.transact(88, parcel)
      } else {
        val stub: RemoteStub = client.service() as LocationService
        val requestWrapper = LocationRequestWrapper(request, null, false, false, false, false, Long.MAX_VALUE)
        val resultStub = ResultCallbackStub(taskSource, wrapper)
        val identityHashCode = System.identityHashCode(key.listener)
        val tag = key.typeName + "@" + identityHashCode
        val update = LocationUpdateRequest(1, requestWrapper, null, wrapper, null, resultStub, tag)
        val parcel = stub.obtainData()
        ParcelUtils.writeParcelable(parcel, update)
        stub.transact(59, parcel)
      }
    }
  }

  /**
   * Runs inside an EventStore transaction started by queryEvents: it loads up to loadBatchSize
   * events for the context, then rebuilds each event that has metadata rows with those entries
   * added.
   */
  override fun apply(o: Any?): Any {
    val store = first as EventStore
    val context = second as EventContext
    val db = o as SQLiteDatabase
    @Suppress("UNUSED_VARIABLE") val encoding = EventStore.DEFAULT_ENCODING
    val ret = ArrayList<StoredEvent>()
    val contextId = EventStore.findContextId(db, context)
    // With no stored context id the event list stays empty, and the metadata query below becomes
    // "event_id IN ()", which matches no rows.
    if (contextId != null) {
      val cursor = db.query(
        "events",
        arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
        "context_id = ?", arrayOf(contextId.toString()),
        null, null, null,
        store.config.loadBatchSize.toString()
      )
      EventStore.readCursor(cursor, KeyStoreCipher(19, store, ret, context, false))
    }
    val map = HashMap<Long, Set<MetadataEntry>>()
    // Builds the id filter from the loaded events; for ids 3, 7 and 9 it reads "event_id IN
    // (3,7,9)". Ids are numbers, so no quoting is needed.
    val s = StringBuilder("event_id IN (")
    for (i in 0 until ret.size) {
      s.append(ret[i].id)
      if (i < ret.size - 1) {
        s.append(',')
      }
    }
    s.append(')')
    val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), s.toString(), null, null, null, null)
    EventStore.readCursor(cursor, MetadataCursorReader(map))
    // Replacing through the list iterator keeps the original order; events with no metadata rows
    // are left as loaded.
    val listIterator = ret.listIterator()
    while (listIterator.hasNext()) {
      val stored = listIterator.next()
      val id = stored.id
      if (!map.containsKey(id)) {
        continue
      }
      val metadata = stored.event.toBuilder()
      for (entry in map[id]!!) {
        metadata.put(entry.name, entry.value)
      }
      val eventContext = stored.context
      val event = metadata.build()
      listIterator.set(StoredEvent(id, eventContext, event))
    }
    return ret
  }

  /**
   * Receives failures from the same futures as handleResult, with the same meaning for each kind.
   */
  override fun handleError(e: Throwable) {
    when (kind) {
      2 -> {
        Logger.debug("Recorder", "Error in ReadyToReleaseFuture: $e")
      }
      4 -> {
        Logger.warnWithCause("Recorder", "VideoEncoder Setup error: $e", e)
        val task = second as EncoderSetupTask
        // Setup failures are retried until retryCount reaches maxRetries. Each retry is scheduled
        // after RETRY_DELAY_MS on the shared scheduler and handed to the recorder executor. With
        // maxRetries 3, failures one to three retry and the fourth falls through.
        if (task.retryCount < task.maxRetries) {
          task.retryCount++
          val retry = RetryTask(this, 2)
          val executor = task.recorder.executor
          val delay = VideoRecorder.RETRY_DELAY_MS
          val timeUnit = TimeUnit.MILLISECONDS
          task.retryFuture = SharedExecutors.scheduler().schedule(RunnableTask(2, executor, retry), delay, timeUnit)
          return
        }
        val recorder = task.recorder
        var pending: Recording? = null
        // Ordinal 0 moves to ERROR. Ordinals 1 and 2 also take the pending recording, which is
        // finalized with code 7 after the lock is released. Ordinals 3 to 7 are treated as
        // impossible.
        synchronized(recorder.lock) {
          when (recorder.state.ordinal) {
            0 -> {
              recorder.setSourceIndex(-1)
              recorder.setState(RecorderState.ERROR)
            }
            1, 2 -> {
              pending = recorder.pendingRecording
              recorder.pendingRecording = null
              recorder.setSourceIndex(-1)
              recorder.setState(RecorderState.ERROR)
            }
            3, 4, 5, 6, 7 -> throw AssertionError("Encountered encoder setup error while in unexpected state " + recorder.state + ": " + e)
            else -> {}
          }
        }
        if (pending != null) {
          recorder.finalizeRecording(pending!!, 7)
        }
      }
      16 -> {
        val capture = second as AudioCapture
        // Errors for a provider that is no longer current are ignored. An IllegalStateException is
        // dropped quietly, and any other error goes to the capture's callback on its executor when
        // both are set.
        if (capture.bufferProvider === first as BufferProvider) {
          val tag = "AudioSource"
          Logger.debug(tag, "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.")
          if (e is IllegalStateException) {
            return
          }
          val executor = capture.callbackExecutor
          val callback = capture.callback
          if (executor != null && callback != null) {
            executor.execute(RunnableTask(14, callback, e))
          }
        }
      }
      else -> {
        // The frame leaves the pending set in both cases; the error code passed is 1 for a
        // MediaCodec.CodecException and 0 for anything else.
        val encoder = (second as EncoderCallbackTask).encoder
        encoder.pendingFrames.remove(first as EncodedFrame)
        if (e is MediaCodec.CodecException) {
          encoder.notifyError(e.message, 1, e)
        } else {
          encoder.notifyError(e.message, 0, e)
        }
      }
    }
  }

  /**
   * Each kind is one flow stage that wraps an upstream flow or source held in first and an action
   * or handler held in second.
   */
  override suspend fun runSuspend(sink: FlowSink): Any? {
    return when (kind) {
      // Kind 6 runs its completion action after the upstream finishes. On failure the action runs
      // with a ThrowingSink and the error is rethrown; on success it runs with a SafeSink that is
      // always released.
      6 -> {
        val action = second as CompletionAction
        try {
          (first as EditTextHelper).collectTo(sink)
        } catch (e: Throwable) {
          FlowHelpers.invokeSafely(ThrowingSink(e), action, e)
          throw e
        }
        val safeSink = SafeSink(sink, coroutineContext)
        try {
          action.run(safeSink, null)
        } finally {
          safeSink.release()
        }
        Unit
      }
      // Kind 7 runs the start action on a released-after-use SafeSink before the upstream flow is
      // collected.
      7 -> {
        val safeSink = SafeSink(sink, coroutineContext)
        try {
          (first as StartAction).run(safeSink)
        } finally {
          safeSink.release()
        }
        (second as DataFlow).runSuspend(sink)
        Unit
      }
      // Kind 8 hands any error caught from the upstream to the error handler with the same sink; a
      // null result means the upstream completed normally.
      8 -> {
        val error = FlowHelpers.catchErrors(first as TaskDispatcher, sink)
        if (error != null) {
          (second as ErrorHandler).handle(sink, error)
        }
        Unit
      }
      // Kind 9 collects the upstream through a TransformingSink that shares a fresh MutableFlag
      // for this single collection.
      9 -> {
        val flag = MutableFlag()
        (first as DataFlow).runSuspend(TransformingSink(flag, sink, (second as SuspendLambdaBase) as Callable2))
        Unit
      }
      // Kind 10 stops early when an AbortFlowException raised by its own wrapper arrives, then
      // checks that the coroutine is still active. Aborts owned by other wrappers propagate.
      10 -> {
        val wrapper = SinkWrapper(0, second as SinkPredicate, sink)
        try {
          (first as TaskDispatcher).runSuspend(wrapper)
        } catch (e: AbortFlowException) {
          if (e.owner !== wrapper) {
            throw e
          }
          ContextChecks.ensureActive(coroutineContext)
        }
        Unit
      }
      else -> {
        (first as StateSource).collectTo(SinkWrapper(sink, second as ItemAction))
        Unit
      }
    }
  }

  /**
   * Reads the tick source, maps the value through the adapter, and expects a Long back;
   * readAltLongValue does the same with the alternate reading.
   */
  override fun readLongValue(): Long {
    return (first as CallbackAdapter).applyValue((second as TickSource).readValue()) as Long
  }

  override fun readAltLongValue(): Long {
    return (first as CallbackAdapter).applyValue((second as TickSource).readAltValue()) as Long
  }

  /**
   * Sends key down and key up events over the messenger's channel as a map. Any other action is
   * reported as unhandled at once without touching the combining tracker.
   */
  override fun dispatchKeyEvent(event: KeyEvent, callback: KeyHandledCallback) {
    val action = event.action
    if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
      callback.onHandled(false)
      return
    }
    // The tracker combines this code point with earlier ones, so a dead key followed by a letter
    // can yield one combined character.
    val character = (second as CombiningCharTracker).combine(event.unicodeChar)
    val isKeyUp = (if (action == KeyEvent.ACTION_DOWN) 0 else 1) != 0
    val messenger = first as KeyEventMessenger
    val reply = CallbackAdapter(callback, 7)
    val channel = messenger.channel
    val map = HashMap<String, Any>()
    map["type"] = if (isKeyUp) "keyup" else "keydown"
    map["keymap"] = "android"
    map["flags"] = event.flags
    // plainCodePoint is the character with no meta keys applied, while codePoint reflects the
    // current meta state.
    map["plainCodePoint"] = event.getUnicodeChar(0)
    map["codePoint"] = event.unicodeChar
    map["keyCode"] = event.keyCode
    map["scanCode"] = event.scanCode
    map["metaState"] = event.metaState
    map["character"] = character.toString()
    map["source"] = event.source
    map["deviceId"] = event.deviceId
    map["repeatCount"] = event.repeatCount
    // The reply is wrapped twice in CallbackAdapter, with modes 7 and 14, before it reaches the
    // original callback.
    channel.send(map, CallbackAdapter(reply, 14))
  }

  override fun queryEvents(): Any? {
    val holder = first as StoreHolder
    val context = second as EventContext
    val store = holder.store as EventStore
    // Runs the apply query above inside a store transaction, using a kind 24 dispatcher that holds
    // the store as first and the context as second.
    return store.inTransaction(TaskDispatcher(store, context, 24, false)) as Iterable<*>
  }

  /**
   * Kind 13 builds an UploadScheduler from the held context and a freshly supplied instance. Every
   * other kind returns default audio settings.
   */
  override fun get(): Any? {
    val k = first

    when (kind) {
      13 -> {
        val context = (k as ContextHolder).context as Context
        val instance = (second as InstanceSource).get()
        return UploadScheduler(context, instance as KeyStoreCipher)
      }
      else -> {
        k as AudioSpecSource
        Logger.debug("AudioConfigUtil", "Using default AUDIO source: 5")
        Logger.debug("AudioConfigUtil", "Using default AUDIO source format: 2")
        Logger.debug("DefAudioResolver", "Using fallback AUDIO channel count: 1")
        // The capture and encode rates are resolved from 44100 Hz, one channel and the held
        // rational.
        val rates = SampleRateResolver.resolve(44100, 1, second as Rational)
        val captureRate = rates.captureRate
        val encodeRate = rates.encodeRate
        Logger.debug(
          "DefAudioResolver",
          "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + captureRate
            + "Hz. Encode sample rate: " + encodeRate + "Hz."
        )
        @Suppress("UNUSED_VARIABLE") val sampleRates = AudioCaptureConfig.SAMPLE_RATES
        val builder = AudioSettingsBuilder(1)
        // Every field is reset to -1 first, then source, format, channel count and both sample
        // rates are set.
        val unset: Int = -1
        builder.source = unset
        builder.captureSampleRate = unset
        builder.encodeSampleRate = unset
        builder.channelCount = unset
        builder.sourceFormat = unset
        builder.source = 5
        builder.sourceFormat = 2
        builder.channelCount = 1
        builder.captureSampleRate = captureRate
        builder.encodeSampleRate = encodeRate
        return builder.build()
      }
    }
  }

  @Throws(
    InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
    BadPaddingException::class, IllegalBlockSizeException::class, ShortBufferException::class
  )
  /**
   * Inputs of up to 64 bytes go to first and longer ones to second; 64 bytes use the small PRF and
   * 65 use the large one.
   */
  override fun cipherBytes(bs: ByteArray, format: Int): ByteArray {
    return if (bs.size <= 64) {
      (first as SmallInputPrf).cipherBytes(bs, format)
    } else {
      (second as LargeInputPrf).cipherBytes(bs, format)
    }
  }

  @Throws(GeneralSecurityException::class)
  fun registerPrimitive(factory: PrimitiveFactory?) {
    @Suppress("UNCHECKED_CAST")
    val map = first as HashMap<PrimitiveKey, PrimitiveFactory>
    if (factory == null) {
      ErrorHelper.securityFailure("primitive constructor must be non-null")
      return
    }
    val key = PrimitiveKey(factory.keyClass, factory.primitiveClass)
    if (map.containsKey(key)) {
      val existing = map[key]!!
      if (existing != factory || factory != existing) {
        ErrorHelper.securityFailureFor("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ", key)
      }
    } else {
      map[key] = factory
    }
  }

  /**
   * Does nothing when the state is unchanged. Otherwise it removes the watcher's pending init
   * callback from the loader under its write lock, stores the new state and, when enabling,
   * reprocesses the text with the loader's current load state.
   */
  fun setEnabled(enabled: Boolean) {
    val watcher = ((second as EditTextHelper).impl as t_2).l as EmojiTextWatcher
    if (watcher.enabled == enabled) {
      return
    }
    if (watcher.initCallback != null) {
      val loader = EmojiLoader.get()
      val callback = watcher.initCallback
      Checks.checkNotNull("initCallback cannot be null", callback)
      val lock = loader.lock
      lock.writeLock().lock()
      try {
        loader.initCallbacks.remove(callback)
      } finally {
        lock.writeLock().unlock()
      }
    }
    watcher.enabled = enabled
    if (enabled) {
      EmojiTextWatcher.updateText(watcher.editText, EmojiLoader.get().loadState())
    }
  }

  /**
   * The queue holds event ids in ascending order. Ids below the requested one are discarded along
   * with their events, then the requested event is removed and returned, or null if absent.
   * Example: queue [3, 5, 8] and id 5 leave [8] and return event 5.
   */
  fun pollMotionEvent(eventId: MotionEventId): MotionEvent? {
    val id = eventId.id
    @Suppress("UNCHECKED_CAST")
    val events = first as LongSparseArray<MotionEvent>
    @Suppress("UNCHECKED_CAST")
    val queue = second as PriorityQueue<Long>
    // Drop events older than the requested one.
    while (!queue.isEmpty() && queue.peek() < id) {
      events.remove(queue.poll())
    }
    if (!queue.isEmpty() && queue.peek() == id) {
      queue.poll()
    }
    val event = events.get(id)
    events.remove(id)
    return event
  }

  fun getBackendFactory(s: String): CctBackendFactory? {
    // The backend map is built once and cached in second, and an empty map is cached too, so
    // metadata is read only on the first call.
    if (second == null) {
      val context = first as Context
      var bundle: BaseBundle? = null
      try {
        val packageManager = context.packageManager
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.")
          bundle = null
        } else {
          val serviceInfo = packageManager.getServiceInfo(
            ComponentName(context, TransportBackendDiscovery::class.java),
            PackageManager.GET_META_DATA
          )
          if (serviceInfo != null) {
            bundle = serviceInfo.metaData
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
            bundle = null
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Log.w("BackendRegistry", "Application info not found.")
        bundle = null
      }
      val backends: Map<*, *>
      if (bundle == null) {
        Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
        backends = Collections.EMPTY_MAP
      } else {
        val map = HashMap<String, String>()
        // Only String entries whose key starts with "backend:" count. Each trimmed, non-empty name
        // in the comma list maps to the key after that 8-character prefix; "backend:a.B" with
        // value "cct, x" maps both "cct" and "x" to "a.B".
        for (str2 in bundle.keySet()) {
          val str3 = bundle.get(str2)
          if (str3 is String && str2.startsWith("backend:")) {
            for (str4 in str3.split(",")) {
              val obj2 = str4.trim { it <= ' ' }
              if (obj2.isNotEmpty()) {
                map[obj2] = str2.substring(8)
              }
            }
          }
        }
        backends = map
      }
      second = backends
    }
    val className = (second as Map<*, *>)[s] as String? ?: return null
    // The class is loaded and built through its no-argument constructor; any of the listed
    // reflection failures is logged and yields null.
    try {
      return Class.forName(className).asSubclass(CctBackendFactory::class.java)
        .getDeclaredConstructor()
        .newInstance()
    } catch (e: ClassNotFoundException) {
      Log.w("BackendRegistry", "Class $className is not found.", e)
    } catch (e: IllegalAccessException) {
      Log.w("BackendRegistry", "Could not instantiate $className.", e)
    } catch (e: InstantiationException) {
      Log.w("BackendRegistry", "Could not instantiate $className.", e)
    } catch (e: NoSuchMethodException) {
      Log.w("BackendRegistry", "Could not instantiate $className", e)
    } catch (e: InvocationTargetException) {
      Log.w("BackendRegistry", "Could not instantiate $className", e)
    }
    return null
  }

  /**
   * Result code 0 delivers the typeface; any other code delivers a failure with that code, and
   * both run on the stored executor.
   */
  fun onTypefaceResult(result: FontResult) {
    val executor = second as CallbackExecutor
    val callback = first as FontCallback
    val code = result.resultCode
    if (code == 0) {
      val typeface = result.typeface
      executor.execute(DeferredTask(1, callback, typeface))
      return
    }
    executor.execute(FontFailureTask(callback, code))
  }

  /**
   * Number and emoji key listeners come back unchanged, null stays null, and every other listener
   * is wrapped in an EmojiKeyListener.
   */
  fun wrapKeyListener(listener: KeyListener?): KeyListener? {
    if (listener is NumberKeyListener) {
      return listener
    }
    (second as EditTextHelper).impl as t_2
    if (listener is EmojiKeyListener) {
      return listener
    }
    if (listener == null) return null
    return if (listener is NumberKeyListener) listener else EmojiKeyListener(listener)
  }

  companion object {
    @JvmField
    var instance: TaskDispatcher? = null

    @JvmStatic
    fun create(keyset: KeysetMessage): TaskDispatcher {
      // Kind 0 keeps the keyset as second and the entries built from its key list as first.
      return TaskDispatcher(0, keyset, KeyEntries.fromKeys(keyset.keyList()))
    }

    @JvmStatic
    fun createDefault(): TaskDispatcher {
      // Builds a kind 17 dispatcher with a new MetadataBuilder, which also runs
      // CameraModule.init().
      return TaskDispatcher(MetadataBuilder())
    }

    // Rejects a missing keyset name before opening the preferences editor that stores it.
    private fun openEditor(context: Context, keysetName: String?, prefFileName: String?): SharedPreferences.Editor {
      if (keysetName == null) {
        ErrorHelper.nullArgument("keysetName cannot be null")
        throw NullPointerException()
      }
      // The editor always comes from the application context; with no file name it edits the
      // default shared preferences, and otherwise it edits the named file in private mode.
      val applicationContext = context.applicationContext
      return if (prefFileName == null) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
      } else {
        applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
      }
    }
  }
}
