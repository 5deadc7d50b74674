/*
 * Wraps one MediaCodec encoder, created from the format's MIME type, and tracks its lifecycle in
 * state. start either starts the codec or, from PAUSED, resumes it by clearing suspend. pause
 * suspends input through PARAMETER_KEY_SUSPEND. notifyError marks ERROR and reports an
 * EncodeException to callback. release frees the codec and shuts down executor h.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaEncoder {
    public enum State { CONFIGURED, STARTED, PAUSED, ERROR, RELEASED }

    public final ExecutorService h = Executors.newSingleThreadExecutor();
    public final MediaCodec codec;
    public final MediaFormat format;
    public final Object encoderInfo;
    public final Set<EncodedFrame> pendingFrames = Collections.synchronizedSet(new HashSet<>());
    public i1.EncoderCallback callback;
    public State state = State.CONFIGURED;

    public MediaEncoder(MediaFormat format) throws IOException {
        this.format = format;
        codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        // Configured in encode mode with no surface or crypto; createEncoderByType throws
        // IOException for an unsupported MIME type.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoderInfo = new EncoderInfo(format);
    }

    public void start() {
        // A paused codec is already running and calling codec.start() again throws
        // IllegalStateException, so it is resumed by setting suspend to 0.
        if (state == State.PAUSED) {
            setParameter(MediaCodec.PARAMETER_KEY_SUSPEND, 0);
        } else {
            codec.start();
        }
        state = State.STARTED;
    }

    public void pause() {
        setParameter(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
        state = State.PAUSED;
    }

    public void setParameter(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        codec.setParameters(b);
    }

    public void notifyError(String message, int code, Throwable cause) {
        state = State.ERROR;
        // With no callback set, the error is only recorded in state.
        if (callback != null) {
            callback.o(new i1.EncodeException(code, message, cause));
        }
    }

    public void release() {
        codec.release();
        h.shutdown();
        state = State.RELEASED;
    }
}
