/*
 * Wraps one MediaCodec output buffer, given as codec, buffer index and buffer info, and reports
 * from the info flags whether it holds a key frame.
 */
package i1;

import android.media.MediaCodec;

/** Encoded output; close returns it to the codec and completes closed. */
public class EncodedFrameImpl implements encoder.EncodedFrame {
    public final MediaCodec codec;
    public final int index;
    public final MediaCodec.BufferInfo info;
    /**
     * Completed with null once the buffer has been released, or with the IllegalStateException the
     * codec threw; close checks isDone so the buffer is not released twice.
     */
    public final o1.ResolvableFuture closed = new o1.ResolvableFuture();

    public EncodedFrameImpl(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        this.codec = codec;
        this.index = index;
        this.info = info;
    }

    public boolean isKeyFrame() {
        // Tests only the key-frame bit, so flags that combine BUFFER_FLAG_KEY_FRAME with
        // BUFFER_FLAG_END_OF_STREAM still yield true.
        return (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
    }

    public void close() {
        if (!closed.isDone()) {
            try {
                // Passing false returns the buffer to the codec without rendering it to a surface.
                codec.releaseOutputBuffer(index, false);
                closed.complete(null);
            } catch (IllegalStateException e) {
                closed.completeExceptionally(e);
            }
        }
    }
}
