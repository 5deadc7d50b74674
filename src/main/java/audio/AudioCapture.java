/*
 * Captures audio into buffers from a BufferProvider. start tries the microphone and, if it throws
 * AudioStreamException, marks a retry, stamps when that happened and starts a silent stream
 * instead. Either way it then asks for the first buffer, whose result a kind-16 TaskDispatcher
 * handles on the executor; sendNextBuffer makes every such request.
 */
package audio;

import app.dispatch.TaskDispatcher;
import common.AudioSettingsBuilder;
import encoder.BufferProvider;
import futures.FutureUtils;
import java.util.concurrent.Executor;

/** Feeds the microphone, or silence while it fails, into encoder input buffers. */
public class AudioCapture {
    public interface Callback {
        void onLevel(double level);

        void onError(Throwable error);
    }

    public final AudioStream micStream;
    public final SilentStream silentStream;
    public final int audioFormat;
    public final Executor executor;
    public BufferProvider bufferProvider;
    public boolean started;
    public boolean retrying;
    public boolean muted;
    public long retryStartNanos;
    public long retryIntervalNanos;
    public long lastLevelTimestamp;
    public byte[] silenceBytes;
    public Executor callbackExecutor;
    public Callback callback;
    public double audioLevel;

    public AudioCapture(AudioSettingsBuilder settings, int audioFormat, Executor executor) {
        micStream = new MicStream(settings);
        silentStream = new SilentStream(settings);
        this.audioFormat = audioFormat;
        this.executor = executor;
    }

    public void start(BufferProvider provider) {
        bufferProvider = provider;
        try {
            micStream.start();
        } catch (AudioStreamException e) {
            retrying = true;
            // Taken from System.nanoTime, so it only makes sense compared with other nanoTime
            // readings.
            retryStartNanos = System.nanoTime();
            silentStream.start();
        }
        // started is set even when only silence runs, so callers cannot tell the two apart by this
        // flag.
        started = true;
        sendNextBuffer();
    }

    public void sendNextBuffer() {
        FutureUtils.addCallback(bufferProvider.acquireBuffer(), new TaskDispatcher(bufferProvider, this, 16, false), executor);
    }
}
