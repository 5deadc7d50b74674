/*
 * Drives one video recording. setupVideo creates an encoder holder and configures it off the
 * caller's path, with the result going to a TaskDispatcher. startPendingRecording installs the
 * encoder callback and starts the encoder, and pauses it if asked. J opens an MPEG-4 MediaMuxer
 * and writes the cached frame X, and R writes each sample to it. Shared fields carry the state:
 * makePendingActive, clearPendingState and onRecordingModeChanged move the recordings and state,
 * and finalizeRecording detaches the active recording and stops the muxer. Only
 * onRecordingModeChanged takes lock.
 */
package app.keystore;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;
import app.dispatch.TaskDispatcher;
import encoder.MediaEncoder;
import futures.FutureUtils;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/** Records encoded video into the muxer D. */
public class VideoRecorder {
    public static final long RETRY_DELAY_MS = 1000;
    /**
     * Waiting states that onRecordingModeChanged keeps and that clearPendingState resets to
     * IDLING.
     */
    public static final Set<RecorderState> PENDING_STATES = EnumSet.of(RecorderState.PENDING_RECORDING, RecorderState.PENDING_PAUSED);

    /** Audio data waiting for the muxer. */
    public static class RingBuffer extends ArrayDeque<Object> {
        public boolean c() {
            return isEmpty();
        }
    }

    /**
     * Held by onRecordingModeChanged while it drops the encoder and surface.
     */
    public final Object lock = new Object();
    public final Executor executor;
    /**
     * Values posted here are set and passed to the observer on the main thread.
     */
    public final androidx.lifecycle.MutableLiveData encoderInfoState = new androidx.lifecycle.MutableLiveData();
    public final RingBuffer Y = new RingBuffer();
    public RecorderState state = RecorderState.CONFIGURING;
    public SourceState sourceState = SourceState.INACTIVE;
    public MediaFormat videoFormat;
    public MediaEncoder videoEncoder;
    public EncoderHolder activeEncoderHolder;
    public EncoderHolder releasedEncoderHolder;
    public Surface activeSurface;
    public Surface latestSurface;
    public ScheduledFuture<?> releaseFuture;
    public Recording pendingRecording;
    public Recording activeRecording;
    public Recording inProgressRecording;
    public boolean needsStatusUpdate;
    public boolean audioEnabled;
    public boolean s;
    public int sourceIndex;
    public int track;
    /**
     * Its k is read as the video MediaFormat when J adds the muxer track.
     */
    public a1.d_2 H;
    /**
     * The running MediaMuxer; null before J and after finalizeRecording stops it.
     */
    public Object D;
    /**
     * Cached encoded frame that J writes first and then closes.
     */
    public i1.EncodedFrameImpl X;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
    }

    public void setupVideo(EncoderSetupTask task) {
        EncoderHolder holder = new EncoderHolder(0);
        activeEncoderHolder = holder;
        // activeEncoderHolder is set before configuring starts. The encoder, or the configure
        // failure, then reaches a TaskDispatcher run on executor.
        FutureUtils.addCallback(holder.configure(videoFormat), new TaskDispatcher(holder, task, 4, false), executor);
    }

    public static void releaseEncoder(MediaEncoder encoder) {
        encoder.release();
    }

    public void setState(RecorderState s) {
        state = s;
    }

    public void setSourceIndex(int i) {
        sourceIndex = i;
    }

    public void onSurfaceUpdated(Surface s) {
        latestSurface = s;
    }

    public boolean isPersistentRecordingInProgress() {
        return activeRecording != null && activeRecording.persistent;
    }

    /** The encoder is gone; a kept persistent recording waits for the next one. */
    public void onRecordingModeChanged(boolean keepPersistent) {
        synchronized (lock) {
            videoEncoder = null;
            activeSurface = null;
            // With keepPersistent true, activeRecording and state stay untouched, so a persistent
            // recording outlives the lost encoder.
            if (!keepPersistent) {
                if (activeRecording != null) {
                    // The recording ends with finalError 4, which also stops and releases the
                    // muxer.
                    finalizeRecording(activeRecording, 4);
                }
                // A pending state is kept as is; any other state returns to CONFIGURING.
                if (!PENDING_STATES.contains(state)) {
                    setState(RecorderState.CONFIGURING);
                }
            }
        }
    }

    public void clearPendingState() {
        if (PENDING_STATES.contains(state)) {
            setState(RecorderState.IDLING);
        }
    }

    public Recording makePendingActive(RecorderState pending) {
        // Expects pendingRecording to be set; otherwise activeRecording becomes null.
        // PENDING_PAUSED maps to PAUSED and any other value to RECORDING.
        activeRecording = pendingRecording;
        pendingRecording = null;
        setState(pending == RecorderState.PENDING_PAUSED ? RecorderState.PAUSED : RecorderState.RECORDING);
        return activeRecording;
    }

    /** A continued recording keeps writing to its running muxer; a new one starts one on its first keyframe. */
    public void beginRecording(Recording r, boolean continuing) {
        // Replaces the encoder callback with a new KeyStoreCipher built from a fresh Completer, r
        // and this recorder.
        videoEncoder.callback = new KeyStoreCipher(1, new o1.Completer(), r, this, false);
    }

    public long currentStats() {
        // Throws NullPointerException when no recording is active.
        return activeRecording.recordedBytes;
    }

    public void startPendingRecording(Recording r, boolean paused) {
        // The callback is installed before start, and a paused start suspends input right after
        // the codec starts.
        beginRecording(r, false);
        videoEncoder.start();
        if (paused) {
            videoEncoder.pause();
        }
    }

    public void finalizeRecording(Recording r, int error) {
        // Only the active recording owns the muxer; for any other recording just its error is
        // stored.
        if (r == activeRecording) {
            activeRecording = null;
            // D is cleared after stop and release, so the next J creates a fresh muxer.
            if (D != null) {
                ((MediaMuxer) D).stop();
                ((MediaMuxer) D).release();
                D = null;
            }
        }
        r.finalError = error;
    }

    public boolean r() {
        return audioEnabled;
    }

    /** Starts the muxer, writing the cached keyframe first. */
    public void J(Recording r) throws IOException {
        MediaMuxer muxer = new MediaMuxer(r.outputOptions, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // The single track index returned here is reused by every R write.
        track = muxer.addTrack((MediaFormat) H.k);
        muxer.start();
        // D is published only after start, so R never writes to an unstarted muxer.
        D = muxer;
        i1.EncodedFrameImpl key = X;
        // X is taken and cleared so the frame is written once; finally closes it even if the write
        // fails.
        X = null;
        try {
            R(key, r);
        } finally {
            key.close();
        }
    }

    public void R(i1.EncodedFrameImpl data, Recording r) {
        ((MediaMuxer) D).writeSampleData(track, data.codec.getOutputBuffer(data.index), data.info);
        // Frames of 1200 and 800 bytes give recordedBytes 2000, which currentStats returns.
        r.recordedBytes += data.info.size;
    }
}
